/*
 * Shows media items in a pager so the user can pick them, and keeps a local list of picked items.
 * Each add or remove is posted as a MediaItemEvent on the default EventBus. onCreate reads the
 * saved cap and the arguments and hands the fragment to EventRegistrar. setupViews then binds the
 * toolbar, check, title, play and mute views and sizes the status-bar spacers. The bind and
 * transition callbacks show or hide the play and mute buttons by item type and the isReady flag,
 * while updateCheckState and onClick apply the minimum video duration and the selection cap.
 */
package app.detail;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import app.selection.PlayerControllerCompanion;
import app.storage3.ToastThrottle;

import com.fenvaro.photos.gallery.simple.widget.video.PlayerController;
import app.event.EventRegistrar;

import events.MediaItemEvent;
import events.MinVideoDurationEvent;

import app.livedata.GalleryLiveData;

import gallery.photos.quickpic.album.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.ResultKt;

import android.widget.FrameLayout;

import org.greenrobot.eventbus.ThreadMode;

public final class SelectDetailFragment extends DetailBaseFragment implements View.OnClickListener {
    public static final int initialState = 0;
    public ImageView checkBtn;
    public TextView titleView;
    /**
     * A value of 1 makes the check button pick the current item and finish the activity; -1
     * disables the cap in onClick. It is restored from saved state in onCreate under the same key
     * written in onSaveInstanceState.
     */
    public int maxSelectCount;
    /**
     * Matching in contains and remove relies on MediaItem equality, so an equal but distinct
     * instance counts as selected.
     */
    public final ArrayList selectedItems = new ArrayList();
    public ViewGroup contentLayout;
    public ViewGroup topView;
    public ViewGroup topBar;
    public boolean fullScreen;
    /**
     * True on a fresh start and set false in onCreate when state is restored; isPlaybackAllowed
     * returns it.
     */
    public boolean controlsEnabled = true;

    public AppCompatImageView playBtn;
    public ImageView muteBtn;
    /**
     * Pushed to the PlayerController in setupViews right after the controller is obtained.
     */
    public boolean mute = true;

    public View toolbarTopView;
    /**
     * Zero or less turns off the duration filter in updateCheckState; it comes from the arguments
     * and is replaced by MinVideoDurationEvent.
     */
    public long minVideoDuration;

    public PlayerController playerController;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_detail_select;
    }

    @Override
    public final ViewGroup getAdContainer() {
        // Null until setupViews has looked up detail_top_view.
        return topView;
    }

    @Override
    public final void observeLiveData() {
        // Each observer wraps a ResultCallback for this fragment with its own index: 0 for items,
        // 1 for position, and 2 for the selection observer added in setupViews. All are tied to
        // the view lifecycle, so they stop when the view is destroyed.
        GalleryLiveData.selectItems.observe(getViewLifecycleOwner(), new FunctionObserver(1, new ResultCallback(this, 0)));
        GalleryLiveData.selectPosition.observe(getViewLifecycleOwner(), new FunctionObserver(1, new ResultCallback(this, 1)));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt(SelectDetailFragment.class.getSimpleName() + "key-max-select-count", this.maxSelectCount);
        // Publishes the current page index so the pager position is seen again through the
        // observer registered in observeLiveData.
        GalleryLiveData.selectPosition.setValue(this.currentIndex);
    }

    @Override
    public final boolean isPlaybackAllowed() {
        return this.controlsEnabled;
    }

    @Override
    public final void bindItem(MediaItem mediaItem) {
        // Runs even when the item is null, so the check button's selected state is refreshed
        // first.
        updateCheckState();
        if (mediaItem != null) {
            boolean z = mediaItem instanceof VideoItem;
            // Play and mute are shown only for a video while isReady is false. muteBtn is
            // null-checked throughout because its view lookup may find nothing.
            if (z && !this.isReady) {
                this.playBtn.setVisibility(View.VISIBLE);
                ImageView imageView = this.muteBtn;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                this.playBtn.setVisibility(View.GONE);
                ImageView imageView2 = this.muteBtn;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
            }
            if (z) {
                // The play button's selected state is cleared on each video bind, set in
                // onEnterComplete and cleared again in onPauseDetail.
                this.playBtn.setSelected(false);
            }
        }
    }

    @Override
    public final void onEnterComplete() {
        this.playBtn.setSelected(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventRegistrar.unregister(this);
    }

    @Override
    public final void onPauseDetail() {
        this.playBtn.setSelected(false);
    }

    @Override
    public final void onDetailShown() {
        // Mirrors onPrepareExit: both act only while isReady is false, and here the toolbar
        // returns with play and mute matching the current item type.
        if (!this.isReady) {
            this.topBar.setVisibility(View.VISIBLE);
            MediaItem currentItem = getCurrentItem();
            boolean z = currentItem instanceof VideoItem;
            this.playBtn.setVisibility(z ? View.VISIBLE : View.GONE);
            ImageView imageView = this.muteBtn;
            if (imageView != null) {
                imageView.setVisibility(z ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void onPrepareExit() {
        if (!this.isReady) {
            this.topBar.setVisibility(View.GONE);
            this.playBtn.setVisibility(View.GONE);
            ImageView imageView = this.muteBtn;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean shouldShowAds() {
        return true;
    }

    @Override
    public final void applyWindowMode(boolean z) {
        super.applyWindowMode(z);
        MediaItem currentItem = getCurrentItem();
        // For a video, z true hides both buttons and false shows them. In full screen,
        // contentLayout follows the same rule, and it is null-checked because it is only looked up
        // when fullScreen is set.
        if (currentItem != null && (currentItem instanceof VideoItem)) {
            this.playBtn.setVisibility(z ? View.GONE : View.VISIBLE);
            ImageView imageView = this.muteBtn;
            if (imageView != null) {
                imageView.setVisibility(z ? View.GONE : View.VISIBLE);
            }
        }
        if (this.fullScreen) {
            View view = this.contentLayout;
            if (view != null) {
                view.setVisibility(z ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public final void setupViews(View view) {
        View findViewById = view.findViewById(R.id.select_detail_back);
        ((ImageView) findViewById).setOnClickListener(this);
        View findViewById2 = view.findViewById(R.id.select_detail_toolbar);
        ViewGroup viewGroup = (ViewGroup) findViewById2;
        this.topBar = viewGroup;
        viewGroup.setOnClickListener(this);
        View findViewById3 = view.findViewById(R.id.select_detail_check);
        ImageView imageView = (ImageView) findViewById3;
        this.checkBtn = imageView;
        imageView.setOnClickListener(this);
        // In single-pick mode the check shows a finish icon, and the selection LiveData is not
        // observed because no count title is needed.
        if (this.maxSelectCount == 1) {
            this.checkBtn.setImageResource(R.drawable.ic_preview_finish);
        }
        View findViewById4 = view.findViewById(R.id.select_detail_title);
        this.titleView = (TextView) findViewById4;
        if (this.maxSelectCount != 1) {
            GalleryLiveData.selection.observe(getViewLifecycleOwner(), new FunctionObserver(1, new ResultCallback(this, 2)));
        }
        View findViewById5 = view.findViewById(R.id.detail_play_btn);
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById5;
        this.playBtn = appCompatImageView;
        appCompatImageView.setOnClickListener(new ToggleClickListener(this, 0));
        ImageView imageView3 = (ImageView) view.findViewById(R.id.cgallery_detail_video_mute);
        this.muteBtn = imageView3;
        // The controller comes from the factory with the application context rather than the
        // fragment's own context.
        PlayerControllerCompanion companion = PlayerController.FACTORY;
        Context applicationContext = view.getContext().getApplicationContext();
        this.playerController = companion.getInstance(applicationContext);
        this.playerController.setMuted(this.mute);
        if (imageView3 != null) {
            imageView3.setOnClickListener(new ToggleClickListener(this, 1));
        }
        // When ResultKt.isEuUser returns true for the pager's context, both the pager and
        // detail_layout fit system windows.
        if (ResultKt.isEuUser(getViewPager().getContext())) {
            getViewPager().setFitsSystemWindows(true);
            ((ViewGroup) view.findViewById(R.id.detail_layout)).setFitsSystemWindows(true);
        }
        if (this.fullScreen) {
            this.contentLayout = (ViewGroup) view.findViewById(R.id.detail_content_layout);
        }
        if (this.fullScreen) {
            // Shift the content below the status bar and fill the gap with a bar-colored view
            Context context = view.getContext();
            Resources resources = context.getResources();
            // The platform status_bar_height dimen is looked up by name; an identifier of 0 means
            // not found and gives a height of 0.
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            int dimensionPixelSize = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
            View view2 = this.contentLayout;
            ViewGroup.LayoutParams layoutParams2 = view2 != null ? view2.getLayoutParams() : null;
            // The top margin is applied only for FrameLayout params, and the params are set back
            // so the new margin takes effect.
            if (layoutParams2 instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams2).topMargin = dimensionPixelSize;
            }
            View view3 = this.contentLayout;
            if (view3 != null) {
                view3.setLayoutParams(layoutParams2);
            }
            View view4 = this.contentLayout;
            if (view4 != null) {
                view4.setFitsSystemWindows(false);
            }
            // A spacer is built with width -1 (MATCH_PARENT) and the status-bar height, coloured
            // from the systemBarBg theme attribute with magenta as the fallback. The attribute
            // array is recycled after reading. Added last, it draws over earlier children at the
            // top.
            View view5 = new View(context);
            view5.setLayoutParams(new FrameLayout.LayoutParams(-1, dimensionPixelSize));
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.systemBarBg});
            int color = obtainStyledAttributes.getColor(0, -65281);
            obtainStyledAttributes.recycle();
            view5.setBackgroundColor(color);
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(view5);
            }
        }
        View findViewById6 = view.findViewById(R.id.detail_top_view);
        this.topView = (ViewGroup) findViewById6;
        View findViewById7 = view.findViewById(R.id.toolbar_top_view);
        this.toolbarTopView = findViewById7;
        Context context2 = findViewById7.getContext();
        Resources resources2 = context2.getResources();
        int identifier2 = resources2.getIdentifier("status_bar_height", "dimen", "android");
        int dimensionPixelSize2 = identifier2 > 0 ? resources2.getDimensionPixelSize(identifier2) : 0;
        // Runs whatever the fullScreen value is, and assumes toolbar_top_view exists and already
        // has layout params.
        ViewGroup.LayoutParams layoutParams3 = this.toolbarTopView.getLayoutParams();
        layoutParams3.height = dimensionPixelSize2;
        this.toolbarTopView.setLayoutParams(layoutParams3);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the fragment is being recreated, so the cap is restored and
        // playback is disallowed.
        if (bundle != null) {
            this.maxSelectCount = bundle.getInt(SelectDetailFragment.class.getSimpleName() + "key-max-select-count");
            this.controlsEnabled = false;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.fullScreen = arguments.getBoolean("key-full-screen");
            // Missing arguments leave 0, which turns off the duration filter.
            this.minVideoDuration = arguments.getLong("args-min-video-duration");
        }
        EventRegistrar.register(this);
    }

    public final void updateCheckState() {
        boolean contains;
        MediaItem currentItem = getCurrentItem();
        boolean z = false;
        if (currentItem != null) {
            contains = this.selectedItems.contains(currentItem);
        } else {
            contains = false;
        }
        MediaItem currentItem2 = getCurrentItem();
        if (currentItem2 != null) {
            // The check button is hidden only when all of these hold: the filter is on, the item
            // is not a non-GIF image, it is not a video at or above the minimum, and it is not
            // already selected. With a minimum of 3000, a 2000 video that is not selected is
            // hidden, but the same video once selected is shown so it can be unchecked. A 5000
            // video and a JPEG are shown, while a GIF is hidden.
            if (this.minVideoDuration > 0 && (!(currentItem2 instanceof ImageItem) || TextUtils.equals(currentItem2.mimeType, "image/gif")) && ((!(currentItem2 instanceof VideoItem) || ((VideoItem) currentItem2).duration < this.minVideoDuration) && !contains)) {
                z = false;
            } else {
                z = true;
            }
            this.checkBtn.setVisibility(z ? View.VISIBLE : View.GONE);
        }
        // Selected state is set even when there is no current item, becoming false in that case.
        this.checkBtn.setSelected(contains);
    }

    public final void updateTitle() {
        // The count is passed as a string argument to the format resource.
        this.titleView.setText(getString(R.string.other_project_music_eq_selected_s, String.valueOf(this.selectedItems.size())));
    }

    @Override
    public final void onClick(View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        // Any id other than back or check, such as the toolbar itself, is ignored.
        if (num == null || num.intValue() != R.id.select_detail_back) {
            if (num != null && num.intValue() == R.id.select_detail_check) {
                // Single-pick posts MediaItemEvent type 0 for the current item and finishes the
                // activity without touching selectedItems.
                if (this.maxSelectCount == 1) {
                    MediaItem currentItem = getCurrentItem();
                    if (currentItem != null) {
                        EventBus.getDefault().post(new MediaItemEvent(0, currentItem));
                    }
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                        return;
                    }
                    return;
                }
                MediaItem currentItem2 = getCurrentItem();
                if (currentItem2 != null) {
                    boolean z = false;
                    MediaItem currentItem3 = getCurrentItem();
                    ArrayList arrayList = this.selectedItems;
                    if (currentItem3 != null) {
                        z = arrayList.contains(currentItem3);
                    }
                    // Removing posts type 1 and adding posts type 0, so listeners can track the
                    // same list.
                    if (z) {
                        arrayList.remove(currentItem2);
                        EventBus.getDefault().post(new MediaItemEvent(1, currentItem2));
                    } else {
                        int size = arrayList.size();
                        int i = this.maxSelectCount;
                        // With a cap of 9 and 9 items selected, a new pick is refused with a
                        // toast; with -1 the add always goes through.
                        if (size >= i && i != -1) {
                            Context context = getContext();
                            if (context != null) {
                                int limit = this.maxSelectCount;
                                long currentTimeMillis = System.currentTimeMillis();
                                // Show the limit toast at most once every 500 ms
                                if (currentTimeMillis - ToastThrottle.lastToastTime > 500L) {
                                    String string = context.getString(R.string.toast_limit_decos, Integer.valueOf(limit));
                                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                                    ToastThrottle.lastToastTime = currentTimeMillis;
                                }
                            }
                        } else {
                            arrayList.add(currentItem2);
                            EventBus.getDefault().post(new MediaItemEvent(0, currentItem2));
                        }
                    }
                    // Runs after an add, a remove or a refused add, keeping the check state and
                    // count title in step.
                    updateCheckState();
                    updateTitle();
                }
            }
        } else {
            FragmentActivity activity2 = getActivity();
            if (activity2 != null) {
                activity2.onBackPressed();
            }
        }
    }

    /**
     * Delivered on the main thread; it does not refresh the check button, so the new threshold
     * shows on the next bind or click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSelectMinVideoDurationChanged(MinVideoDurationEvent minVideoDurationEvent) {
        this.minVideoDuration = minVideoDurationEvent.duration;
    }
}
