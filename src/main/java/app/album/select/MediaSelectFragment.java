/*
 * Runs a media picker screen: a collapsible album card, optional media-type tabs, an embedded
 * child list of media, and a horizontal strip of picked items with a counter and a Next button.
 * Items are added and removed through MediaItemEvent, and each change updates the strip, the
 * counter and the view model's selection data. The chosen album and media type are pushed into the
 * child SelectListFragment through updateSelectList. The selection is either returned to the
 * calling activity as a result with URIs, paths and MIME types, or in single-select mode handed
 * back to the child list and cleared. Event registration follows the view lifecycle: it is
 * registered in onViewCreated and onStart and unregistered in onDestroyView.
 */
package app.album.select;

import kotlin.collections.CollectionsKt;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import app.detail.FunctionObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import app.event.EventRegistrar;
import com.google.android.material.tabs.TabLayout;

import work.PlaybackHelper;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import kotlin.Lazy;

import org.greenrobot.eventbus.ThreadMode;

import gallery.photos.quickpic.album.R;

import kotlin.jvm.internal.Intrinsics;
import app.decoration.BaseMediaFragment;
import app.ads.loader.BaseViewModel;
import app.ads.loader.SampleViewModel;
import app.ads.loader.LoadFolderTask;
import app.media.clean.Album;
import app.media.clean.MediaItem;
import app.albums.AlbumAdapter;
import app.search.SearchResultAdapter;
import dialogs.CoroutineLauncher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import storage.StorageUtils;
import events.MediaItemEvent;
import events.AlbumRestoreEvent;
import events.SampleItemSelectedEvent;
import events.MemoryUpdatedEvent;
import animation.AnimationUpdateListener;
import app.media.detail.FragmentViewModelFactory;
import gallery.animation.MediaItemAnimator;
import org.greenrobot.eventbus.Subscribe;
import callback.CGalleryCallback;

public final class MediaSelectFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; once the user taps the up/down control it stays
     * false, and later views hide the Lottie hint instead of playing it.
     */
    public static boolean showLottieAnimation = true;
    public boolean containVideo4K = true;
    public boolean finishActivity = true;
    public ViewGroup mAlbumCard;
    public AlbumAdapter mAlbumAdapter;
    public View mAlbumCardMask;
    public View mTipsNeedMorePermission;
    public SearchResultAdapter mSelectedAdapter;
    public LinearLayoutManager mSelectedLayoutManager;
    public ViewGroup multiLayout;
    public TextView multiTips;
    public ImageView multiNext;
    public ViewGroup upDownLayout;
    public TextView multiCount;
    public LottieAnimationView lottieAnimator;
    public ImageView upDownImage;
    public TextView popupText;
    public boolean upDownEnabled = true;
    /**
     * Bit mask from the arguments: 1 means every type with tabs shown, 2 means photos and 4 means
     * videos, going by the tab titles chosen in onCreateView. It stays 1 when tabs are shown.
     */
    public int mediaType = 1;
    /**
     * The type currently passed to the child list. It is kept across recreation, while mediaType
     * is read again from the arguments.
     */
    public int selectMediaType = 1;
    /**
     * The Next button is enabled only when the selection holds at least this many items.
     */
    public int minSelectCount = 1;
    /**
     * A value of 1 switches to single-select mode, where picking an item submits at once; -1
     * selects the tip text that shows no count limit.
     */
    public int maxSelectCount = 9;
    public boolean containSample;
    public boolean containCameraButton;
    public boolean filterOutGif;
    public boolean fullScreen;
    /**
     * The child list that shows the album's media. It is assigned in onViewCreated on a fresh
     * start, and every access to it checks it has been set.
     */
    public SelectListFragment mSelectListFragment;

    /**
     * Created lazily on first getValue; it holds the album list data and the selection data that
     * the observers in onViewCreated react to.
     */
    public final Lazy memoryViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SampleViewModel.class), new ViewModelOwnerLambda(0, this), new FragmentViewModelFactory(this, 14), new ViewModelOwnerLambda(1, this));
    public final Lazy selectViewModel = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BaseViewModel.class), new ViewModelOwnerLambda(28, this), new FragmentViewModelFactory(this, 13), new ViewModelOwnerLambda(29, this));
    public Album selectedAlbum;
    /**
     * Selection in the order the items were picked. mSelectedAdapter gets this same list, so each
     * change must be followed by a matching notify call.
     */
    public final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public boolean albumSelectEnabled = true;
    public final SelectListClickListener albumClickListener = new SelectListClickListener(this, 0);
    public final SelectListClickListener selectedClickListener = new SelectListClickListener(this, 1);
    /**
     * Attached to the picked-items list in onCreateView; the callback receives this fragment.
     */
    public final ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchCallback(this));

    /**
     * Slides the album card in or out by its own height while fading it and its mask, all over 500
     * ms.
     */
    public final void animateAlbumCard(boolean isExpand) {
        float cardHeight = this.mAlbumCard.getHeight();
        float fromPosition = isExpand ? -cardHeight : 0.0f;
        float toPosition = isExpand ? 0.0f : -cardHeight;

        // Example: with a card height of 600 px, expanding runs -600 to 0 and collapsing runs 0 to
        // -600. The height is read at call time, so a card that has not been laid out yet (height
        // 0) does not move.
        ValueAnimator positionAnimator = ValueAnimator.ofFloat(fromPosition, toPosition);
        positionAnimator.setDuration(500);
        positionAnimator.addUpdateListener(new AlbumCardAnimListener(this, cardHeight, isExpand, 0));

        float fromAlpha = isExpand ? 0.0f : 1.0f;
        float toAlpha = isExpand ? 1.0f : 0.0f;
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        alphaAnimator.setDuration(500);
        alphaAnimator.addUpdateListener(new AnimationUpdateListener(1, this));

        // The mask dims only to 0.9 rather than fully opaque, so the content behind it stays
        // slightly visible.
        float fromMaskAlpha = isExpand ? 0.0f : 0.9f;
        float toMaskAlpha = isExpand ? 0.9f : 0.0f;
        ValueAnimator maskAlphaAnimator = ValueAnimator.ofFloat(fromMaskAlpha, toMaskAlpha);
        maskAlphaAnimator.setDuration(500);
        maskAlphaAnimator.addUpdateListener(new AlbumCardMaskAlphaListener(0, this, isExpand));

        // All three animators start together with equal durations, so position, card alpha and
        // mask alpha stay in step.
        positionAnimator.start();
        alphaAnimator.start();
        maskAlphaAnimator.start();
    }

    /**
     * Syncs the counter badge and the Next button with the selection size. Example: with
     * minSelectCount 2 and one item picked, the badge shows "1" and Next stays disabled.
     */
    public final void updateMultiCount() {
        int selectedCount = this.selectedItems.size();
        if (selectedCount > 0) {
            this.multiCount.setText(String.valueOf(selectedCount));
            this.multiCount.setVisibility(0);

            // Selected and enabled change together, so the button's look always matches whether it
            // can be tapped.
            if (selectedCount >= this.minSelectCount) {
                this.multiNext.setEnabled(true);
                this.multiNext.setSelected(true);
            } else {
                this.multiNext.setSelected(false);
                this.multiNext.setEnabled(false);
            }

        } else {
            // With nothing picked the badge is hidden (8 is View.GONE) and Next is disabled,
            // whatever minSelectCount is.
            this.multiNext.setSelected(false);
            this.multiNext.setEnabled(false);
            this.multiCount.setVisibility(8);
        }
    }

    /**
     * Turns the current selection into a result. Either the host activity finishes with it, or in
     * single-select mode the pick is handed back to the child list and the selection is reset.
     */
    public final void submitSelection() {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> mimeTypes = new ArrayList<>();

        // The three lists stay parallel: index i in each refers to the i-th picked item.
        for (MediaItem mediaItem : selectedItems) {
            uris.add(mediaItem.getUri());
            paths.add(mediaItem.path);
            mimeTypes.add(mediaItem.mimeType);
        }

        // The extras carry the complete lists. The data URI or ClipData is also set so that
        // callers reading the standard intent fields receive the URIs as well.
        if (finishActivity) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("key-select-uris", uris);
            intent.putStringArrayListExtra("key-select-paths", paths);
            intent.putStringArrayListExtra("key-select-mime-types", mimeTypes);

            // One URI goes into setData. Two or more go into a text/uri-list ClipData whose first
            // item comes from the constructor and the rest from addItem. An empty selection sets
            // neither.
            if (uris.size() == 1) {
                intent.setData(uris.get(0));
            } else if (uris.size() > 1) {
                ClipData.Item clipItem = new ClipData.Item(uris.get(0));
                ClipData clipData = new ClipData(
                        new ClipDescription("text/uri-list", new String[]{"text/uri-list"}),
                        clipItem);

                for (int i = 1; i < uris.size(); i++) {
                    clipData.addItem(new ClipData.Item(uris.get(i)));
                }

                intent.setClipData(clipData);
            }

            // -1 is Activity.RESULT_OK. Each activity call checks for null separately, so a
            // detached fragment skips all three steps.
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.setResult(-1, intent);
            }

            // A transition of 0, 0 turns off the exit animation for the finish below.
            Activity activity1 = this.getActivity();
            if (activity1 != null) {
                activity1.overridePendingTransition(0, 0);
            }

            Activity activity2 = this.getActivity();
            if (activity2 != null) {
                activity2.finish();
            }

        } else {
            CGalleryCallback callback = CGalleryCallback.getInstance();
            if (callback != null) {
                Intrinsics.checkNotNullExpressionValue(callback.cGalleryCallback, "getCGalleryCallback(...)");
                this.getActivity();
            }

            // get(0) needs a non-empty selection; the add in onSelectedChangedEvent puts one item
            // in just before it calls this method.
            if (this.maxSelectCount == 1) {
                BaseMediaFragment fragment = this.mSelectListFragment;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
                    throw null;
                }

                MediaItem mediaItem = this.selectedItems.get(0);
                fragment.deselectItem(mediaItem);

                // Both the child list and this fragment stop receiving events, and the selection
                // is emptied so the next pick starts fresh.
                EventRegistrar.unregister(fragment);
                this.selectedItems.clear();

                EventRegistrar.unregister(this);
            }
        }
    }

    /**
     * Pushes the current album, media type and camera-button flag into the child list and makes it
     * reload.
     */
    public final void updateSelectList() {
        boolean containCameraButton = this.containCameraButton;
        // The camera button is kept only on the All tab (mediaType 1 with selectMediaType 1) and
        // is dropped for video-only (mediaType 4). Other types keep the flag as passed in.
        if (containCameraButton) {
            if (this.mediaType == 1) {
                containCameraButton = this.selectMediaType == 1;
            } else if (this.mediaType == 4) {
                containCameraButton = false;
            }
        }

        SelectListFragment selectListFragment = this.mSelectListFragment;
        if (selectListFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSelectListFragment");
            throw null;
        }

        Album selectedAlbum = this.selectedAlbum;
        int selectMediaType = this.selectMediaType;

        // The previous type and album are stored before they are overwritten, so the child can
        // compare old and new values in refreshData.
        selectListFragment.previousMediaType = selectListFragment.mediaType;
        selectListFragment.previousAlbumItem = selectListFragment.albumItem;

        selectListFragment.albumItem = selectedAlbum;
        selectListFragment.mediaType = selectMediaType;
        selectListFragment.containsCameraButton = containCameraButton;

        selectListFragment.refreshData();
    }

    /**
     * Restores saved state first, then lets the arguments overwrite most of it. Only
     * selectMediaType survives from the saved state, and the album comes only from the saved
     * state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every saved key except the select-media-type key has the simple class name in front of
        // it, matching onSaveInstanceState.
        if (savedInstanceState != null) {
            String classNamePrefix = MediaSelectFragment.class.getSimpleName();

            this.selectMediaType = savedInstanceState.getInt("key-select-media-type");
            this.mediaType = savedInstanceState.getInt(classNamePrefix + "key-media-type");
            this.minSelectCount = savedInstanceState.getInt(classNamePrefix + "key-min-select-count");
            this.maxSelectCount = savedInstanceState.getInt(classNamePrefix + "key-max-select-count");
            this.finishActivity = savedInstanceState.getBoolean(classNamePrefix + "key-finish-activity");
            this.containVideo4K = savedInstanceState.getBoolean(classNamePrefix + "key-contain-video-4K");
            this.selectedAlbum = savedInstanceState.getParcelable(classNamePrefix + "key-album-item");
            this.containCameraButton = savedInstanceState.getBoolean(classNamePrefix + "args-contain-camera-btn");
            this.filterOutGif = savedInstanceState.getBoolean(classNamePrefix + "args-filter-out-gif");
        }

        // When the arguments are present they win over restored values for the counts and flags,
        // because they are read second.
        Bundle args = this.getArguments();
        int mediaType = this.mediaType;

        if (args != null) {
            this.minSelectCount = args.getInt("args-min-select-count");
            this.maxSelectCount = args.getInt("args-max-select-count");
            mediaType = args.getInt("args-media-type");
            this.containVideo4K = args.getBoolean("args-contain-video-4K");
            this.finishActivity = args.getBoolean("args-finish-activity");
            args.getBundle("args-select-bundle");
            this.fullScreen = args.getBoolean("key-full-screen");
            this.containCameraButton = args.getBoolean("args-contain-camera-btn");
            this.containSample = args.getBoolean("args-contain-sample");
            this.filterOutGif = args.getBoolean("args-filter-out-gif");
        }

        // Media type is a bit mask; with bit 1 set the tabs are shown and the other bits pick the initial tab
        this.mediaType = (mediaType & 1) == 1 ? 1 : mediaType;

        // Example: arguments of 3 give mediaType 1 and an initial type of 3 ^ 1 = 2, so the photo
        // tab comes first; arguments of 1 keep 1 (All first). Arguments of 4 have bit 1 clear, so
        // mediaType and the initial type both stay 4 and no tabs are shown.
        if (this.mediaType == 1) {
            mediaType = mediaType > 1 ? mediaType ^ 1 : 1;
        }
        // On recreation the tab the user last chose is kept, not the one derived from the
        // arguments.
        this.selectMediaType = savedInstanceState != null ? this.selectMediaType : mediaType;
    }

    /**
     * Inflates the layout, binds the views and their click handling, sets up the album list and
     * the horizontal picked list, and fills in the tabs, album title, tip text and counter from
     * the fields set in onCreate.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_select, container, false);

        rootView.findViewById(R.id.select_close).setOnClickListener(this);

        View albumCard = rootView.findViewById(R.id.select_album_card);
        Intrinsics.checkNotNullExpressionValue(albumCard, "findViewById(...)");
        this.mAlbumCard = (ViewGroup) albumCard;

        View albumCardMask = rootView.findViewById(R.id.select_album_card_mask);
        Intrinsics.checkNotNullExpressionValue(albumCardMask, "findViewById(...)");
        this.mAlbumCardMask = albumCardMask;
        this.mAlbumCardMask.setOnClickListener(this);

        View upDownImage = rootView.findViewById(R.id.select_up_down);
        Intrinsics.checkNotNullExpressionValue(upDownImage, "findViewById(...)");
        this.upDownImage = (ImageView) upDownImage;

        View upDownLayout = rootView.findViewById(R.id.select_up_down_layout);
        Intrinsics.checkNotNullExpressionValue(upDownLayout, "findViewById(...)");
        this.upDownLayout = (ViewGroup) upDownLayout;
        this.upDownLayout.setOnClickListener(this);

        View lottieAnimator = rootView.findViewById(R.id.select_lottie_animation);
        Intrinsics.checkNotNullExpressionValue(lottieAnimator, "findViewById(...)");
        this.lottieAnimator = (LottieAnimationView) lottieAnimator;
        if (showLottieAnimation) {
            this.lottieAnimator.playAnimation();
        } else {
            this.lottieAnimator.setVisibility(8);
        }

        View popupText = rootView.findViewById(R.id.select_popup_txt_single);
        Intrinsics.checkNotNullExpressionValue(popupText, "findViewById(...)");
        this.popupText = (TextView) popupText;

        View multiNext = rootView.findViewById(R.id.cgallery_select_multi_next);
        Intrinsics.checkNotNullExpressionValue(multiNext, "findViewById(...)");
        this.multiNext = (ImageView) multiNext;
        this.multiNext.setOnClickListener(this);

        this.multiNext.setEnabled(false);

        // The tab order below depends on this value, so it must already hold its final value from
        // onCreate.
        int selectMediaType = this.selectMediaType;

        // Tabs exist only in the combined mode. Each tab uses its title's string resource as its
        // id as well, so the tab listener can tell the tabs apart by id.
        if (this.mediaType == 1) {
            TabLayout tabLayout = rootView.findViewById(R.id.select_tab_layout);
            tabLayout.setVisibility(0);

            Iterator iterator;

            // The current type's tab is placed first, so it becomes the selected tab; the other
            // two follow. Any other value adds no tabs.
            if (selectMediaType == 1) {
                iterator = CollectionsKt.listOf(new Integer[]{R.string.cgallery_all, R.string.cgallery_video_edit_picker_photo, R.string.cgallery_video_edit_picker_video}).iterator();
            } else if (selectMediaType == 2) {
                iterator = CollectionsKt.listOf(new Integer[]{R.string.cgallery_video_edit_picker_photo, R.string.cgallery_video_edit_picker_video, R.string.cgallery_all}).iterator();
            } else if (selectMediaType == 4) {
                iterator = CollectionsKt.listOf(new Integer[]{R.string.cgallery_video_edit_picker_video, R.string.cgallery_video_edit_picker_photo, R.string.cgallery_all}).iterator();
            } else {
                iterator = CollectionsKt.emptyList().iterator();
            }

            // Adds one tab per title, the first tab added becomes the selected one
            while (iterator.hasNext()) {
                Number value = (Number) iterator.next();
                int tabId = value.intValue();
                TabLayout.Tab tab = tabLayout.newTab();

                tab.setId(tabId);
                tab.setText(tabId);

                tabLayout.addTab(tab);
            }

            // The listener is added after the tabs, so the automatic selection of the first tab is
            // not reported to it.
            TabSelectedListener listener = new TabSelectedListener(0, this);
            tabLayout.addOnTabSelectedListener(listener);
        }
        // The album title appears only when an album was restored from saved state; otherwise the
        // popup text keeps its layout default.
        Album albumItem = this.selectedAlbum;
        if (albumItem != null) {
            TextView popupTextView = this.popupText;

            Context context = popupTextView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            popupTextView.setText(((Album) albumItem).getDisplayName(context));
        }

        View multiLayout = rootView.findViewById(R.id.select_multi_layout);
        Intrinsics.checkNotNullExpressionValue(multiLayout, "findViewById(...)");
        this.multiLayout = (ViewGroup) multiLayout;

        // The multi-select bar and Next button are only made visible when more than one item may
        // be picked.
        if (this.maxSelectCount != 1) {
            this.multiLayout.setVisibility(0);
            this.multiNext.setVisibility(0);
        }

        View multiTips = rootView.findViewById(R.id.cgallery_select_multi_tips);
        Intrinsics.checkNotNullExpressionValue(multiTips, "findViewById(...)");
        this.multiTips = (TextView) multiTips;

        View multiCount = rootView.findViewById(R.id.select_multi_count);
        Intrinsics.checkNotNullExpressionValue(multiCount, "findViewById(...)");
        this.multiCount = (TextView) multiCount;

        View albumList = rootView.findViewById(R.id.album_recycler_view);
        Intrinsics.checkNotNullExpressionValue(albumList, "findViewById(...)");
        RecyclerView albumRecycler = (RecyclerView) albumList;

        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");

        this.mAlbumAdapter = new AlbumAdapter(layoutInflater, this.albumClickListener);
        albumRecycler.setAdapter(this.mAlbumAdapter);

        rootView.getContext();
        albumRecycler.setLayoutManager(new LinearLayoutManager(rootView.getContext()));

        View pickedList = rootView.findViewById(R.id.cgallery_select_picked_list);
        Intrinsics.checkNotNullExpressionValue(pickedList, "findViewById(...)");
        RecyclerView pickedRecycler = (RecyclerView) pickedList;

        pickedRecycler.getContext();
        // Orientation 0 is horizontal, so picked items form a single scrolling row.
        this.mSelectedLayoutManager = new LinearLayoutManager(pickedRecycler.getContext(), 0, false);
        pickedRecycler.setLayoutManager(this.mSelectedLayoutManager);

        layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");

        // The adapter receives the same list instance that onSelectedChangedEvent changes, not a
        // copy.
        ArrayList<?> items = this.selectedItems;
        this.mSelectedAdapter = new SearchResultAdapter(3, layoutInflater, this.selectedClickListener, (ArrayList<MediaItem>) items);
        pickedRecycler.setAdapter(this.mSelectedAdapter);

        // Attaches the drag helper to the picked list, detaching it from a previous list first
        this.touchHelper.attachToRecyclerView(pickedRecycler);

        // The overshoot makes inserted and removed thumbnails spring slightly past their final
        // place.
        OvershootInterpolator overshoot = new OvershootInterpolator(1.0f);
        MediaItemAnimator animator = new MediaItemAnimator(overshoot);
        pickedRecycler.setItemAnimator(animator);

        View tips = rootView.findViewById(R.id.tips_need_more_permission);
        Intrinsics.checkNotNullExpressionValue(tips, "findViewById(...)");
        this.mTipsNeedMorePermission = tips;
        this.mTipsNeedMorePermission.setOnClickListener(this);

        // -1 gets the tip with no count. Otherwise the tip depends on mediaType and on whether min
        // equals max. Example: photos with min 3 and max 3 use the single-count photo string with
        // 3, and min 1 with max 9 uses the ranged string. Types other than 1, 2 or 4 leave the tip
        // text unchanged.
        int maxSelectCount = this.maxSelectCount;
        if (maxSelectCount == -1) {
            this.multiTips.setText(R.string.cgallery_select_multi_tips_no_select);
        } else if (this.mediaType == 1) {
            int minSelectCount = this.minSelectCount;
            if (minSelectCount == maxSelectCount) {
                this.multiTips.setText(getString(R.string.cgallery_multi_select_tips_n_all, minSelectCount));
            } else {
                this.multiTips.setText(getString(R.string.cgallery_multi_select_tips_n_alls, minSelectCount, this.maxSelectCount));
            }
        } else if (this.mediaType == 2) {
            int minSelectCount = this.minSelectCount;
            if (minSelectCount == maxSelectCount) {
                this.multiTips.setText(getString(R.string.cgallery_multi_select_tips_image, minSelectCount));
            } else {
                this.multiTips.setText(getString(R.string.cgallery_multi_select_tips_images, minSelectCount, this.maxSelectCount));
            }
        } else if (this.mediaType == 4) {
            int minSelectCount = this.minSelectCount;
            if (minSelectCount == maxSelectCount) {
                this.multiTips.setText(getString(R.string.cgallery_multi_select_tips_video, minSelectCount));
            } else {
                this.multiTips.setText(getString(R.string.cgallery_multi_select_tips_videos, minSelectCount, this.maxSelectCount));
            }
        }

        updateMultiCount();

        // In full screen the root and the list container do not pad for system bars, so content
        // draws under them.
        rootView.setFitsSystemWindows(!this.fullScreen);
        View listContainer = rootView.findViewById(R.id.select_list_container);
        listContainer.setFitsSystemWindows(!this.fullScreen);

        return rootView;
    }

    /**
     * Stops event delivery once the view is gone, since the handlers touch views and adapters.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventRegistrar.unregister(this);
    }

    /**
     * On platforms with partial media access, the "need more permission" tip is shown (0) while
     * full media permission is missing and hidden (8) once it is granted; it is checked again each
     * time the screen resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (StorageUtils.supportsPartialAccess()) {
            View view = this.mTipsNeedMorePermission;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTipsNeedMorePermission");
                throw null;
            }
            view.setVisibility(PlaybackHelper.hasMediaPermission(this.requireContext(), false) ? 8 : 0);
        }
    }

    /**
     * Saves the configuration under the same keys onCreate reads. It also places a fresh copy of
     * the selection into the view model, so observers see a new list instance rather than the live
     * list.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        String classNamePrefix = MediaSelectFragment.class.getSimpleName();

        bundle.putInt("key-select-media-type", this.selectMediaType);
        bundle.putInt(classNamePrefix + "key-media-type", this.mediaType);
        bundle.putInt(classNamePrefix + "key-min-select-count", this.minSelectCount);
        bundle.putInt(classNamePrefix + "key-max-select-count", this.maxSelectCount);
        bundle.putBoolean(classNamePrefix + "key-finish-activity", this.finishActivity);
        bundle.putBoolean(classNamePrefix + "key-contain-video-4K", this.containVideo4K);
        bundle.putParcelable(classNamePrefix + "key-album-item", this.selectedAlbum);
        bundle.putBoolean(classNamePrefix + "args-contain-camera-btn", this.containCameraButton);
        bundle.putBoolean(classNamePrefix + "args-filter-out-gif", this.filterOutGif);

        MutableLiveData selectionData = ((SampleViewModel) this.memoryViewModel.getValue()).selectionData;
        ArrayList<MediaItem> copy = new ArrayList<>();
        copy.addAll(this.selectedItems);
        selectionData.setValue(copy);
    }

    /**
     * Applies the themed mask colour each time the fragment starts, then registers for events.
     */
    @Override
    public final void onStart() {
        super.onStart();

        View view = this.getView();
        if (view != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

            // Reads a single theme attribute; the second argument to getColor is only used when
            // the theme does not define it.
            int[] attrs = new int[]{R.attr.selectFragmentCardShowMask};
            TypedArray array = context.obtainStyledAttributes(attrs);
            Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");

            // The TypedArray must be recycled once the value is read.
            int white = array.getColor(0, -65281);
            array.recycle();

            View mask = this.mAlbumCardMask;
            if (mask == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAlbumCardMask");
                throw null;
            }
            mask.setBackgroundColor(white);
        }

        EventRegistrar.register(this);
    }

    /**
     * Dispatches taps by view id: close, mask, up/down toggle, Next, and the permission tip.
     */
    @Override
    public final void onClick(View view) {
        // A null view gives a null id, and every comparison then fails, so nothing happens.
        Integer id = view != null ? view.getId() : null;

        if (id == null || id != R.id.select_close) {
            if (id == null || id != R.id.select_album_card_mask) {
                if (id == null || id != R.id.select_up_down_layout) {
                    if (id == null || id != R.id.cgallery_select_multi_next) {
                        if (id != null && id == R.id.tips_need_more_permission) {
                            ((BaseViewModel) this.selectViewModel.getValue()).refresh(true);
                        }
                    } else {
                        this.submitSelection();
                    }
                } else {
                    // The first tap on the toggle stops and hides the Lottie hint and clears the
                    // static flag, so the hint is not shown again.
                    boolean lottieComposition = this.lottieAnimator.isAnimating();
                    if (lottieComposition) {
                        this.lottieAnimator.cancelAnimation();
                        this.lottieAnimator.setVisibility(8);
                        showLottieAnimation = false;
                    }
                    // The image's selected state tracks whether the card is expanded; the new
                    // state is the inverse of the current one.
                    if (this.upDownEnabled) {
                        boolean isVisible = !this.upDownImage.isSelected();
                        this.animateAlbumCard(isVisible);
                        this.upDownImage.setSelected(isVisible);
                    }
                }
            } else if (this.upDownEnabled) {
                // Tapping the dim mask always collapses the card and resets the toggle image.
                this.upDownImage.setSelected(false);
                this.animateAlbumCard(false);
            }
        } else {
            // Close is handled like the back button, so the activity's own back handling decides
            // what happens.
            ComponentActivity activityBackPressed = this.getActivity();
            if (activityBackPressed != null) {
                activityBackPressed.onBackPressed();
            }
        }
    }

    /**
     * Reloads the album folders for the current mediaType in the view model's coroutine scope. The
     * event itself is not read, which is why onViewCreated can call this with null for the first
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMemoryUpdatedEvent(MemoryUpdatedEvent event) {
        SampleViewModel viewModel = (SampleViewModel) this.memoryViewModel.getValue();
        int loadType = this.mediaType;
        // The task is started in the view model scope, so it outlives view recreation and is
        // cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFolderTask(viewModel, loadType, null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSampleItemSelected(SampleItemSelectedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        throw null;
    }

    /**
     * Applies one pick or unpick to the selection, then scrolls the strip to its end, refreshes
     * the counter and publishes a copy to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSelectedChangedEvent(MediaItemEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ArrayList<MediaItem> selectedItems = this.selectedItems;

        int eventIndex;
        // A position of 0 means add; any other value means remove.
        if (event.position == 0) {
            selectedItems.add(event.mediaItem);

            // In single-select mode the add submits at once instead of showing the item in the
            // strip.
            if (this.maxSelectCount == 1) {
                this.submitSelection();
            } else {
                Adapter adapter = this.mSelectedAdapter;
                if (adapter != null) {
                    // The new item is always at the end, so exactly one row is inserted at size -
                    // 1.
                    adapter.notifyItemRangeInserted(selectedItems.size() - 1, 1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                    throw null;
                }
            }
        } else {
            // Removal finds the first equal item; if it is not found, the list and adapter are
            // left unchanged.
            eventIndex = selectedItems.indexOf(event.mediaItem);
            if (eventIndex >= 0 && eventIndex < selectedItems.size()) {
                selectedItems.remove(eventIndex);

                Adapter adapter = this.mSelectedAdapter;
                if (adapter != null) {
                    adapter.notifyItemRangeRemoved(eventIndex, 1);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedAdapter");
                    throw null;
                }
            }
        }

        // Scrolling to the last index keeps the newest pick in view.
        LinearLayoutManager layoutManager = this.mSelectedLayoutManager;

        eventIndex = selectedItems.size() - 1;
        layoutManager.scrollToPosition(eventIndex);

        this.updateMultiCount();

        // A new list is published rather than the live one, so observers get a distinct value for
        // each change.
        MutableLiveData viewModelSelectionData = ((SampleViewModel) this.memoryViewModel.getValue()).selectionData;
        ArrayList<MediaItem> newSelectionList = new ArrayList<>();
        newSelectionList.addAll(selectedItems);

        viewModelSelectionData.setValue(newSelectionList);
    }

    /**
     * Registers for events, sets up or restores the child list, binds the view model observers to
     * the view lifecycle, and starts the first folder load.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        EventRegistrar.register(this);

        // On a fresh start the child list is built from this fragment's arguments and current
        // settings and committed through the child fragment manager.
        if (bundle == null) {
            Bundle arguments = this.getArguments();
            int maxSelectCount = this.maxSelectCount;
            boolean containVideo4K = this.containVideo4K;
            Album albumItem = this.selectedAlbum;
            int selectMediaType = this.selectMediaType;
            boolean containCameraButton = this.containCameraButton;
            boolean containSample = this.containSample;
            boolean filterOutGif = this.filterOutGif;

            SelectListFragment fragment = new SelectListFragment();
            fragment.setArguments(arguments);
            fragment.maxSelectCount = maxSelectCount;
            fragment.containsVideo4K = containVideo4K;
            fragment.albumItem = albumItem;
            fragment.mediaType = selectMediaType;
            fragment.containsCameraButton = containCameraButton;
            fragment.containsSample = containSample;
            fragment.filterOutGif = filterOutGif;
            this.mSelectListFragment = fragment;

            FragmentManager fragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
            CoroutineLauncher.commitTransaction(fragmentManager, true, new SelectListLambda(this, 0));
        } else {
            // On recreation no new child is created here; SelectListLambda variant 1 runs in a
            // transaction on the child fragment manager instead.
            FragmentManager fragmentManager = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
            CoroutineLauncher.runTransaction(fragmentManager, new SelectListLambda(this, 1));
        }

        Lazy memoryViewModelValue = this.memoryViewModel;
        LiveData listData = ((SampleViewModel) memoryViewModelValue.getValue()).listData;

        // Using the view's lifecycle owner removes these observers when the view is destroyed, so
        // a recreated view does not collect duplicate observers.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        SelectListLambda observerLambda = new SelectListLambda(this, 2);
        FunctionObserver innerObserver = new FunctionObserver(12, observerLambda);
        listData.observe(owner, innerObserver);

        // Starts the initial folder load directly, without waiting for a MemoryUpdatedEvent.
        this.onMemoryUpdatedEvent(null);

        LiveData selectionData = ((SampleViewModel) memoryViewModelValue.getValue()).selectionData;

        LifecycleOwner selfOwner = this.getViewLifecycleOwner();
        // The selection observer also receives the LiveData it observes, together with this
        // fragment.
        PickerLambdas selectionObserver = new PickerLambdas(this, 9, selectionData);
        FunctionObserver selectionObserverWrapper = new FunctionObserver(12, selectionObserver);
        selectionData.observe(selfOwner, selectionObserverWrapper);
    }

    /**
     * Resets the chosen album to the first entry in the album adapter, pushes it to the child list
     * and updates the popup title.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void restoreSelectAlbumToRecent(AlbumRestoreEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        AlbumAdapter adapter = mAlbumAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAlbumAdapter");
            throw null;
        }

        // When the adapter returns null for position 0, nothing changes.
        Album album = adapter.getItem(0);
        if (album != null) {
            // The field is set before updateSelectList, because that method reads selectedAlbum to
            // configure the child.
            selectedAlbum = album;

            updateSelectList();

            Context context = getContext();
            if (context != null) {
                TextView popupText = this.popupText;
                if (popupText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPopupText");
                    throw null;
                }

                popupText.setText(album.getDisplayName(context));
            }
        }
    }
}
