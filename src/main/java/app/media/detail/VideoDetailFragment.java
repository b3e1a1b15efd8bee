/*
 * Shows one video page of the detail screen: a Glide-loaded cover in ivImage over a
 * Media3VideoView, a thumbnail strip with time labels, and a slide-up panel with the item's label,
 * name, path, date and size. onCreate reads the VideoItem from the arguments and onCreateView
 * builds the BindingHolder. onViewCreated then wires the click, touch, scroll and dismiss
 * listeners and starts two coroutines on the view lifecycle, and every later access to viewBinding
 * needs onCreateView to have run first. Playback is timed: onResume posts startRunnable one second
 * later, and onPause cancels it, shows the cover again, mutes and stops the player.
 * UiStateViewModel holds the shared state, and through isCurrentItem it decides whether this page
 * is the target of a shared-element entry.
 */
package app.media.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.exoplayer.ExoPlayer;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import kotlin.Lazy;

import androidx.core.os.BundleCompat;
import app.binding.BindingHolder;

import app.date.DateFormatter;
import app.detail3.DetailTouchListener;
import app.gallery.scroll.ScrollListenerAdapter;
import app.gallery.widget.DismissListener;
import app.media.clean.VideoItem;
import bottompanel.PanelBinding;
import utils.MediaUtils;
import app.time.TimeFormatter;
import app.util2.BottomBarHideEvent;
import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView;
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView;
import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;
import app.media.detail.FragmentViewModelFactory;
import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;


import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VideoDetailFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, com.bumptech.glide.request.RequestListener<Drawable> {
    public static final int DEFAULT_INDEX = 0;
    public VideoThumbnailView videoProgressBar;
    public TextView videoCurrentTime;
    public TextView videoTotalTime;
    public View videoTimeLayout;
    public boolean videoPrepared;
    public VideoItem mediaItem;
    /**
     * Set by pauseVideoIfPlaying when the player was already running, and cleared in onPause.
     */
    public boolean alreadyPlaying;
    public boolean progressDragging;
    public boolean playingBeforeDrag;
    public DismissListener dismissListener;
    /**
     * Null until onCreateView succeeds. Every access checks it and throws through
     * throwUninitializedPropertyAccessException when it is still null.
     */
    public BindingHolder viewBinding;
    public View videoMuteBtn;
    /**
     * Resolved on the first getUiStateViewModel call, not in the constructor.
     */
    public final Lazy viewModelLazy;
    /**
     * Posted on the root in onResume and removed in onPause. The two constructors build it with
     * different DetailRunnable indexes, 1 and 2.
     */
    public final DetailRunnable startRunnable;

    /**
     * Stores the item under mediaItem and a null shared_mediaItem in the arguments. This lets
     * onCreate read the item back even after the fragment is recreated through the no-argument
     * constructor.
     */
    public VideoDetailFragment(VideoItem videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        this.viewModelLazy = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UiStateViewModel.class), new ViewModelOwnerLambda(0, this), new FragmentViewModelFactory(this, 29), new ViewModelOwnerLambda(1, this));
        this.startRunnable = new DetailRunnable(this, 1);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mediaItem", videoItem);
        bundle.putParcelable("shared_mediaItem", null);
        setArguments(bundle);
    }

    /**
     * Used when the fragment is recreated. The item then comes only from the saved arguments, and
     * the view-model lambdas, factory and runnable carry different indexes than in the other
     * constructor.
     */
    public VideoDetailFragment() {
        this.viewModelLazy = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UiStateViewModel.class), new ViewModelOwnerLambda(21, this), new FragmentViewModelFactory(this, 28), new ViewModelOwnerLambda(22, this));
        this.startRunnable = new DetailRunnable(this, 2);
    }

    /**
     * Despite the name, this starts playback when the video is not playing. If it is already
     * playing, it only sets alreadyPlaying. It does nothing unless isResumed() holds.
     */
    public static void pauseVideoIfPlaying(VideoDetailFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.isResumed()) {
            BindingHolder binding = fragment.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            if (!((Media3VideoView) binding.videoView).isPlaying()) {
                BindingHolder binding2 = fragment.viewBinding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                ((Media3VideoView) binding2.videoView).start();
            } else {
                fragment.alreadyPlaying = true;
            }
        }
    }

    /**
     * The first call creates the view model through viewModelLazy, and later calls return the same
     * instance.
     */
    public final UiStateViewModel getUiStateViewModel() {
        return (UiStateViewModel) this.viewModelLazy.getValue();
    }

    /**
     * True unless the shared state currently holds a BottomBarHideEvent. onClick uses it to choose
     * between showing the progress bar and calling setSelectionMode.
     */
    public final boolean hasNonLoadingState() {
        return !(getUiStateViewModel().sharedMediaItemStateAlias.getValue() instanceof BottomBarHideEvent);
    }

    /**
     * True only while sharedAnimDone is false and both this item and the model's sharedMediaItem
     * exist with the same id. Example: with sharedAnimDone false and ids 42 and 42 it returns
     * true; once sharedAnimDone turns true it returns false for every page.
     */
    public final boolean isCurrentItem() {
        if ((getUiStateViewModel().sharedAnimDone || mediaItem == null || getUiStateViewModel().sharedMediaItem == null)
                || mediaItem.id != getUiStateViewModel().sharedMediaItem.id) {
            return false;
        }
        return true;
    }

    /**
     * Glide's callbacks for the cover request: a loaded cover goes to a, a failed one to q. False
     * lets Glide still set the result on ivImage.
     */
    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        a(resource);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        q();
        return false;
    }

    /**
     * Handles a loaded cover. When this page is the shared-element target, it resets the view
     * model and posts a DetailRunnable with index 0 on ivImage after 500 ms; otherwise it does
     * nothing.
     */
    public final void a(Object image) {
        Drawable drawable = (Drawable) image;
        if (isCurrentItem()) {
            getUiStateViewModel().reset();
            BindingHolder binding = this.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            ((AppCompatImageView) binding.ivImage).postDelayed(new DetailRunnable(this, 0), 500);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Without arguments, mediaItem stays null, and onViewCreated then skips the cover, the
            // thumbnails and the panel.
            this.mediaItem = (VideoItem) BundleCompat.getParcelable(arguments, "mediaItem", VideoItem.class);
        }
        androidx.fragment.app.Fragment parentFragment = this.getParentFragment();
        // dismissListener is set only when the parent fragment implements DismissListener, and
        // otherwise stays null.
        if (parentFragment != null && parentFragment instanceof DismissListener) {
            this.dismissListener = (DismissListener) parentFragment;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        int i = 0;
        // Inflated without attaching, because the fragment manager adds the returned root to
        // container itself.
        final View view = inflater.inflate(R.layout.holder_video_detail_item, container, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int detail_play_btn = R.id.detail_item_layout;
        DismissFrameLayout root = (DismissFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.detail_item_layout);
        if (root == null) {
            i = detail_play_btn;
        } else {
            detail_play_btn = R.id.detail_play_btn;
            AppCompatImageView detail_playbtn = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.detail_play_btn);
            if (detail_playbtn == null) {
                i = detail_play_btn;
            } else {
                detail_play_btn = R.id.drag_bottom_layout;
                View drag_bottom_layout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.drag_bottom_layout);
                if (drag_bottom_layout != null) {
                    // drag_bottom_layout is bound as a nested PanelBinding, which becomes
                    // infoPanel. onClick checks its root's visibility and onViewCreated fills it.
                    PanelBinding panel_binding = PanelBinding.bind(drag_bottom_layout);
                    detail_play_btn = R.id.iv_image;
                    AppCompatImageView iv_image = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_image);
                    if (iv_image == null) {
                        i = detail_play_btn;
                    } else {
                        detail_play_btn = R.id.transparent_overlay;
                        View transparent_overlay = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.transparent_overlay);
                        if (transparent_overlay == null) {
                            i = detail_play_btn;
                        } else {
                            detail_play_btn = R.id.video_progress_layout;
                            View video_progress_layout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.video_progress_layout);
                            if (video_progress_layout == null) {
                                i = detail_play_btn;
                            } else {
                                detail_play_btn = R.id.video_view;
                                Media3VideoView video_view = (Media3VideoView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.video_view);
                                if (video_view == null) {
                                    i = detail_play_btn;
                                } else {
                                    // Reached only when all required children were found. It is
                                    // the only path that returns a view instead of throwing.
                                    this.viewBinding = new BindingHolder((FrameLayout) view, root, detail_playbtn, panel_binding, iv_image, transparent_overlay, video_progress_layout, video_view);
                                    FrameLayout root_i = (FrameLayout) this.viewBinding.root;
                                    Intrinsics.checkNotNullExpressionValue(root_i, "getRoot(...)");
                                    return root_i;
                                }
                            }
                        }
                    }
                } else {
                    i = detail_play_btn;
                }
            }
        }
        // Example: if iv_image is missing, i holds R.id.iv_image and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared so the next pauseVideoIfPlaying call records fresh state.
        this.alreadyPlaying = false;
        BindingHolder binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        ((FrameLayout) binding.root).removeCallbacks(this.startRunnable);
        BindingHolder binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        AppCompatImageView it = (AppCompatImageView) binding2.ivImage;
        Intrinsics.checkNotNullExpressionValue(it, "ivImage");
        // 0 is View.VISIBLE, so the cover shows again over the video.
        it.setVisibility(0);
        BindingHolder binding3 = this.viewBinding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        AppCompatImageView it2 = (AppCompatImageView) binding3.detailPlayBtn;
        Intrinsics.checkNotNullExpressionValue(it2, "detailPlayBtn");
        // 8 is View.GONE, for both the play button and the progress layout.
        it2.setVisibility(8);
        BindingHolder binding4 = this.viewBinding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        final View view = (View) binding4.videoProgressLayout;
        Intrinsics.checkNotNullExpressionValue(view, "videoProgressLayout");
        view.setVisibility(8);
        BindingHolder binding5 = this.viewBinding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // Sound is muted on every pause, so the next resume begins silent unless the mute button
        // is used.
        if (!((Media3VideoView) binding5.videoView).isMuted()) {
            BindingHolder binding6 = this.viewBinding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            ((Media3VideoView) binding6.videoView).setMute(true);
        }
        BindingHolder binding7 = this.viewBinding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // Only a view that reports playing is stopped; a paused or idle one keeps its player
        // state.
        if (((Media3VideoView) binding7.videoView).isPlaying()) {
            BindingHolder binding8 = this.viewBinding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            Media3VideoView videoView = (Media3VideoView) binding8.videoView;
            // Stop the underlying player when it reports the command as available
            ExoPlayer basePlayer = videoView.player;
            if (basePlayer != null && basePlayer.isCommandAvailable(3)) {
                basePlayer.stop();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The URI is set here only when this page is not the shared-element target; for the target
        // page it is not set here.
        if (!isCurrentItem()) {
            BindingHolder binding = this.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            Media3VideoView view = (Media3VideoView) binding.videoView;
            VideoItem videoItem2 = this.mediaItem;
            // checkNotNull throws if mediaItem or its URI is null.
            Intrinsics.checkNotNull(videoItem2);
            Uri uri = videoItem2.getUri();
            Intrinsics.checkNotNull(uri);
            view.setVideoURI(uri);
        }
        BindingHolder binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        ((FrameLayout) binding2.root).postDelayed(this.startRunnable, 1000L);
    }

    /**
     * The play button, the mute button and the transparent overlay all share this handler, and the
     * clicked view's id picks the branch.
     */
    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        if (id == R.id.detail_play_btn) {
            BindingHolder binding = this.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            final ExoPlayer player = ((Media3VideoView) binding.videoView).player;
            // A missing player counts as state 0, so taps on the play button are ignored until
            // getPlaybackState reaches 3 or more.
            if ((player != null ? player.getPlaybackState() : 0) >= 3) {
                BindingHolder binding2 = this.viewBinding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                if (((Media3VideoView) binding2.videoView).isPlaying()) {
                    BindingHolder binding3 = this.viewBinding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    ((Media3VideoView) binding3.videoView).pause();
                } else {
                    BindingHolder binding4 = this.viewBinding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    ((Media3VideoView) binding4.videoView).start();
                }
            }
        } else if (id == R.id.cgallery_detail_video_mute) {
            BindingHolder binding5 = this.viewBinding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            Media3VideoView it = (Media3VideoView) binding5.videoView;
            // Flips the current mute state, which starts as true from onViewCreated.
            it.setMute(!it.isMuted());
        } else if (id == R.id.transparent_overlay) {
            BindingHolder binding6 = this.viewBinding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            final View root = (RelativeLayout) ((PanelBinding) binding6.infoPanel).root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            boolean visibility = false;
            // 0 is View.VISIBLE, so the branches split on whether the info panel is showing.
            if (root.getVisibility() == 0) {
                visibility = true;
            }
            if (!visibility) {
                // With the panel hidden, a state other than BottomBarHideEvent calls
                // setCurrentSelection(true) and animates the progress bar in. Otherwise
                // setSelectionMode(true) runs and the progress bar is hidden.
                if (hasNonLoadingState()) {
                    getUiStateViewModel().setCurrentSelection(true);
                    BindingHolder binding7 = this.viewBinding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    final View view2 = (View) binding7.videoProgressLayout;
                    Intrinsics.checkNotNullExpressionValue(view2, "videoProgressLayout");
                    app.media.detail.BarAnimations.show(view2, false);
                } else {
                    getUiStateViewModel().setSelectionMode(true);
                    BindingHolder binding8 = this.viewBinding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    final View view3 = (View) binding8.videoProgressLayout;
                    Intrinsics.checkNotNullExpressionValue(view3, "videoProgressLayout");
                    view3.setVisibility(8);
                }
            } else {
                BindingHolder binding9 = this.viewBinding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                ((DismissFrameLayout) binding9.detailItemLayout).reset();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // These views are looked up by id on the root, not through BindingHolder. A missing view
        // gives null, which checkNotNullExpressionValue turns into an exception.
        final View view2 = view.findViewById(R.id.cgallery_detail_video_mute);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        this.videoMuteBtn = view2;
        final View view3 = view.findViewById(R.id.video_thumb_list);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(...)");
        this.videoProgressBar = (VideoThumbnailView) view3;
        final View view4 = view.findViewById(R.id.video_time_layout);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(...)");
        this.videoTimeLayout = view4;
        final View view5 = view.findViewById(R.id.video_progress_current_time);
        Intrinsics.checkNotNullExpressionValue(view5, "findViewById(...)");
        this.videoCurrentTime = (TextView) view5;
        final View view6 = view.findViewById(R.id.video_progress_total_time);
        Intrinsics.checkNotNullExpressionValue(view6, "findViewById(...)");
        this.videoTotalTime = (TextView) view6;
        BindingHolder binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        ((DismissFrameLayout) binding.detailItemLayout).setDismissListener(new PreviewSlideListener(binding, 1, this));
        ((Media3VideoView) binding.videoView).setMute(true);
        ((Media3VideoView) binding.videoView).setOnVideoViewListener(new DetailListener(this, binding));
        ((AppCompatImageView) binding.detailPlayBtn).setOnClickListener(this);
        View view7 = this.videoMuteBtn;
        if (view7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoMuteBtn");
            throw null;
        }
        view7.setOnClickListener(this);
        ((View) binding.transparentOverlay).setOnClickListener(this);
        VideoThumbnailView videoThumbnailView = this.videoProgressBar;
        if (videoThumbnailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("videoProgressBar");
            throw null;
        }
        videoThumbnailView.setOnTouchListener(new DetailTouchListener(2, this));
        videoThumbnailView.addOnScrollListener(new ScrollListenerAdapter(7, this));
        VideoItem videoItem2 = this.mediaItem;
        // Everything below needs an item with a URI. Without one, only the listeners above and the
        // two coroutines at the end are set up.
        if (videoItem2 != null && videoItem2.getUri() != null) {
            VideoItem videoItem3 = this.mediaItem;
            Intrinsics.checkNotNull(videoItem3);
            String shared_id = String.valueOf(videoItem3.id);
            BindingHolder binding2 = this.viewBinding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            AppCompatImageView appCompatImageView = (AppCompatImageView) binding2.ivImage;
            VideoItem videoItem4 = this.mediaItem;
            Intrinsics.checkNotNull(videoItem4);
            // The id tag and the transition name on ivImage let a shared-element transition match
            // this cover with its source view.
            appCompatImageView.setTag(Integer.valueOf(videoItem4.id));
            BindingHolder binding3 = this.viewBinding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            ((AppCompatImageView) binding3.ivImage).setTransitionName(shared_id);
            Context context = view.getContext();
            Drawable default_drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_photo_default);
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            VideoItem videoItem5 = this.mediaItem;
            Intrinsics.checkNotNull(videoItem5);
            // centerInside keeps the whole frame visible, and the default drawable shows until
            // Glide finishes.
            com.bumptech.glide.RequestBuilder placeholderRequest = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) requestManager.load(videoItem5.getUri()).centerInside()).placeholder(default_drawable);
            VideoItem videoItem6 = this.mediaItem;
            Intrinsics.checkNotNull(videoItem6);
            // signature ties Glide's cache entry to the item's cache key, so a changed key does
            // not reuse an old cover. sizeMultiplier 0.8 loads the image at 80% of the target
            // size, and listener(this) routes the results to onResourceReady and onLoadFailed.
            com.bumptech.glide.RequestBuilder listenedRequest = ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) placeholderRequest.signature(videoItem6.getCacheKey()))
                    .sizeMultiplier(0.8f))
                    .listener(this);
            BindingHolder binding4 = this.viewBinding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            listenedRequest.into((AppCompatImageView) binding4.ivImage);
            VideoItem videoItem7 = this.mediaItem;
            Intrinsics.checkNotNull(videoItem7);
            Uri uri = videoItem7.getUri();
            if (uri != null) {
                VideoItem videoItem8 = this.mediaItem;
                Intrinsics.checkNotNull(videoItem8);
                // Converts the millisecond duration to microseconds for loadThumbnails.
                long duration = videoItem8.duration * 1000;
                VideoItem videoItem9 = this.mediaItem;
                Intrinsics.checkNotNull(videoItem9);
                // One thumbnail per two seconds, between 1 and 20
                long last_int_step = videoItem9.duration / 1000 / 2;
                // Example: a 90 000 ms video gives 90 / 2 = 45, capped to 20; 3 000 ms gives 1; 1
                // 500 ms gives 0, raised to 1.
                int i2 = last_int_step >= 20 ? 20 : last_int_step > 0 ? (int) last_int_step : 1;
                VideoThumbnailView videoThumbnailView2 = this.videoProgressBar;
                if (videoThumbnailView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoProgressBar");
                    throw null;
                }
                videoThumbnailView2.loadThumbnails(uri, duration, i2);
            }
            VideoItem videoItem10 = this.mediaItem;
            Intrinsics.checkNotNull(videoItem10);
            BindingHolder binding5 = this.viewBinding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            final PanelBinding panel = (PanelBinding) binding5.infoPanel;
            // A null or empty label shows the add-label prompt instead.
            if (!TextUtils.isEmpty(videoItem10.label)) {
                ((AppCompatTextView) panel.detailDragItemLabel).setText(videoItem10.label);
            } else {
                ((AppCompatTextView) panel.detailDragItemLabel).setText(R.string.detail_drag_add_label);
            }
            ((MarqueeTextView) panel.detailDragItemName).setText(videoItem10.displayName);
            // Hidden or private items never show their path; the path view is set GONE for them.
            if (!videoItem10.isHidden && !videoItem10.isPrivate) {
                View pathView = (MarqueeTextView) panel.detailDragItemPath;
                Intrinsics.checkNotNullExpressionValue(pathView, "detailDragItemPath");
                pathView.setVisibility(0);
                ((MarqueeTextView) panel.detailDragItemPath).setText(videoItem10.path);
            } else {
                View pathView = (MarqueeTextView) panel.detailDragItemPath;
                Intrinsics.checkNotNullExpressionValue(pathView, "detailDragItemPath");
                pathView.setVisibility(8);
            }
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) panel.detailDragItemDate;
            TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
            String str = DateFormatter.format("yyyy/MM/dd HH:mm:ss", videoItem10.dateTaken);
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
            appCompatTextView2.setText(str);
            // A negative size counts as unknown. When there is also no path, the negative value
            // goes to formatSize unchanged.
            long j = videoItem10.size;
            long mItemSize = j;
            // Fall back to the file on disk when the stored size is unknown
            if (j < 0 && videoItem10.path != null) {
                String str2 = videoItem10.path;
                Intrinsics.checkNotNull(str2);
                mItemSize = new File(str2).length();
            }
            String showSize = MediaUtils.formatSize(mItemSize);
            // Dimensions are appended only when both are non-zero, for example the size text, two
            // spaces, then 1920 X 1080.
            if (videoItem10.width != 0 && videoItem10.height != 0) {
                showSize = showSize + "  " + videoItem10.width + " X " + videoItem10.height;
            }
            ((AppCompatTextView) panel.detailDragItemSize).setText(showSize);
        }
        // Both coroutines run in the view lifecycle's scope, so they are cancelled when the view
        // is destroyed.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BottomMarginCollector(this, null));
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoPlaybackCollector(this, null));
    }

    /**
     * Handles a failed cover load with the same steps as a, so the reset and the posted runnable
     * happen whether or not the cover loads.
     */
    public final void q() {
        if (isCurrentItem()) {
            getUiStateViewModel().reset();
            BindingHolder binding = this.viewBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            ((AppCompatImageView) binding.ivImage).postDelayed(new DetailRunnable(this, 0), 500);
        }
    }
}
