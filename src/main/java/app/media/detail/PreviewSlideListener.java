/*
 * Connects a swipe-to-dismiss gesture to either a photo or a video detail page. Every callback
 * switches on kind and casts first and second to match. Each callback changes the page's own
 * views, such as the info panel, still image, scalable image, video view, play button and progress
 * layout. Most then pass the same call to the fragment's own DismissListener when one is set.
 * canDismiss, canDrag, isDismissing and onDrag do not forward, and getProgress calls the delegate
 * but ignores its value. The shared state is the info panel's visibility: onDragStart sets it
 * GONE, getProgress makes it VISIBLE and returns a negative offset, onDrag slides it by
 * translationY, and canDismiss refuses while it is visible.
 */
package app.media.detail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import app.util.DisplayUtils;
import app.gallery.widget.DismissListener;
import bottompanel.PanelBinding;
import app.util.DisplayUtils;
import app.viewbinding.DetailViewBinding;
import app.util2.BottomBarHideEvent;
import kotlin.jvm.internal.Intrinsics;
import app.binding.BindingHolder;

/**
 * Slide-to-dismiss listener shared by two pages. Kind 0 is the photo page: first is the
 * PhotoDetailFragment, second its DetailViewBinding. Any other kind is the video page:
 * first is the BindingHolder, second the VideoDetailFragment.
 */
public final class PreviewSlideListener implements DismissListener {
    /**
     * Chooses the branch in every method: 0 selects the photo page and any other value the video
     * page. The field is final, so the choice never changes after construction.
     */
    public final int kind;
    /**
     * Cast on each use with no check, so an object of the wrong type for kind fails with
     * ClassCastException at the first callback that touches it.
     */
    public final Object first;
    public final Object second;

    @Override // app.gallery.widget.DismissListener
    public final boolean canDismiss() {
        switch (this.kind) {
            case 0:
                RelativeLayout root = (RelativeLayout) ((PanelBinding) ((DetailViewBinding) this.second).infoPanel).root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                if (root.getVisibility() == 0) {
                    return false;
                }
                return true;
            default:
                BindingHolder bindingHolder = ((VideoDetailFragment) this.second).viewBinding;
                if (bindingHolder == null) {
                    // A null viewBinding throws UninitializedPropertyAccessException, and the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                RelativeLayout root2 = (RelativeLayout) ((PanelBinding) bindingHolder.infoPanel).root;
                Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                if (root2.getVisibility() == 0) {
                    return false;
                }
                return true;
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final float getProgress() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                DetailViewBinding detailViewBinding = (DetailViewBinding) second;
                ((SubsamplingScaleImageView) detailViewBinding.ivScalableImage).setZoomEnabled(false);
                ((SubsamplingScaleImageView) detailViewBinding.ivScalableImage).setQuickScaleEnabled(false);
                PhotoDetailFragment photoDetailFragment = (PhotoDetailFragment) first;
                // m is the full screen height in whole pixels, so m / 2 below is integer division
                // and drops the half pixel on odd heights.
                int m = DisplayUtils.getScreenHeight(photoDetailFragment.requireContext());
                float top;
                // Landscape skips the image math and leaves top at 0, which always sends the
                // method to the fallback return.
                if (!DisplayUtils.isLandscape(photoDetailFragment.requireContext())) {
                    int n = DisplayUtils.getScreenWidth();
                    int imageHeight = photoDetailFragment.imageHeight;
                    float f = imageHeight / 2.0f;
                    int imageWidth = photoDetailFragment.imageWidth;
                    // half of the image height as it is fitted to the screen
                    if (imageWidth != n || imageHeight != m) {
                        // Scales up or down by the smaller ratio so the image fits the screen.
                        // For example, on a 1080x2340 screen a 540x600 image
                        // gives min(2.0, 3.9) = 2.0, so f goes from 300 to 600. A zero image width
                        // or height makes f NaN. The top > 0 test then fails and the fallback
                        // offset is used.
                        f *= Math.min((n * 1.0f) / imageWidth, (m * 1.0f) / imageHeight);
                    }
                    // top is the panel's top (root top plus the panel's offset inside root) minus
                    // the image's bottom edge at screen middle plus f. For example, m 2340, f 600,
                    // root top 1900 and panel top 40 give 1900 - 1770 + 40 = 170.
                    top = (((RelativeLayout) ((PanelBinding) detailViewBinding.infoPanel).root).getTop() - ((m / 2) + f)) + ((RelativeLayout) ((PanelBinding) detailViewBinding.infoPanel).panel).getTop();
                } else {
                    top = 0.0f;
                }
                RelativeLayout root3 = (RelativeLayout) ((PanelBinding) detailViewBinding.infoPanel).root;
                Intrinsics.checkNotNullExpressionValue(root3, "getRoot(...)");
                // The panel is shown only after its top was read, and from here canDismiss returns
                // false until onDragStart hides it again.
                root3.setVisibility(0);
                DismissListener dismissListener = photoDetailFragment.callback;
                if (dismissListener != null) {
                    // The delegate's own progress value is thrown away, and only this listener's
                    // result is returned.
                    dismissListener.getProgress();
                }
                // l is the screen height minus the window height, for example 2340 - 2200 = 140,
                // which adds the strip outside the window to the distance.
                int l = m - DisplayUtils.getWindowHeight();
                if (top > 0.0f) {
                    // Continuing the example, a 300-pixel panel gives -(300 + 170 + 140) = -610.
                    return -(((RelativeLayout) ((PanelBinding) detailViewBinding.infoPanel).panel).getHeight() + top + l);
                }
                // A top that is not positive falls back to two thirds of the root height, for
                // example 600 / 1.5 gives -400. This covers an image overlapping the panel,
                // landscape and a NaN top.
                return -(((RelativeLayout) ((PanelBinding) detailViewBinding.infoPanel).root).getHeight() / 1.5f);
            default:
                BindingHolder bindingHolder = (BindingHolder) first;
                AppCompatImageView appCompatImageView = (AppCompatImageView) bindingHolder.detailPlayBtn;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "detailPlayBtn");
                // The play button and progress layout are GONE while the panel is shown. onCancel
                // and onDragStart make them visible again.
                appCompatImageView.setVisibility(8);
                View view = (View) bindingHolder.videoProgressLayout;
                Intrinsics.checkNotNullExpressionValue(view, "videoProgressLayout");
                view.setVisibility(8);
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) second;
                BindingHolder bindingHolder2 = videoDetailFragment.viewBinding;
                if (bindingHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                RelativeLayout root = (RelativeLayout) ((PanelBinding) bindingHolder2.infoPanel).root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                root.setVisibility(0);
                float screenHeight = DisplayUtils.getScreenHeight(videoDetailFragment.requireContext());
                float top2;
                if (!DisplayUtils.isLandscape(videoDetailFragment.requireContext())) {
                    float screenWidth = DisplayUtils.getScreenWidth();
                    // Half the video view's measured height, taken from the view and not from the
                    // media.
                    float height2 = ((Media3VideoView) bindingHolder.videoView).getHeight() / 2.0f;
                    // Unlike the photo branch, scaling happens only when the view is smaller than
                    // the screen in both directions, so it can only enlarge. For example, a
                    // 540x600 view on a 1080x2340 screen gives min(2.0, 3.9) = 2.0, turning 300
                    // into 600. A zero-size view gives 0 times Infinity, which is NaN, and the
                    // method then uses the fallback.
                    if (((Media3VideoView) bindingHolder.videoView).getWidth() < screenWidth && ((Media3VideoView) bindingHolder.videoView).getHeight() < screenHeight) {
                        height2 *= Math.min(screenWidth / ((Media3VideoView) bindingHolder.videoView).getWidth(), screenHeight / ((Media3VideoView) bindingHolder.videoView).getHeight());
                    }
                    float f2 = screenHeight / 2;
                    BindingHolder bindingHolder3 = videoDetailFragment.viewBinding;
                    if (bindingHolder3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // This is the same edge measurement as the photo branch, except that
                    // screenHeight / 2 here is float division.
                    top2 = ((RelativeLayout) ((PanelBinding) bindingHolder3.infoPanel).root).getTop() - (f2 + height2);
                    BindingHolder bindingHolder4 = videoDetailFragment.viewBinding;
                    if (bindingHolder4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    top2 += ((RelativeLayout) ((PanelBinding) bindingHolder4.infoPanel).panel).getTop();
                } else {
                    top2 = 0.0f;
                }
                DismissListener dismissListener2 = videoDetailFragment.dismissListener;
                if (dismissListener2 != null) {
                    // As in the photo branch, the delegate's return value is discarded.
                    dismissListener2.getProgress();
                }
                // l2 is the part of the screen outside the window, computed as in the photo branch
                // but in float.
                float l2 = screenHeight - DisplayUtils.getWindowHeight();
                float height;
                if (top2 > 0.0f) {
                    BindingHolder bindingHolder5 = videoDetailFragment.viewBinding;
                    if (bindingHolder5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    height = ((RelativeLayout) ((PanelBinding) bindingHolder5.infoPanel).panel).getHeight() + top2 + l2;
                } else {
                    BindingHolder bindingHolder6 = videoDetailFragment.viewBinding;
                    if (bindingHolder6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // The fallback here is the full root height, not the two thirds used by the
                    // photo branch.
                    height = ((RelativeLayout) ((PanelBinding) bindingHolder6.infoPanel).root).getHeight();
                }
                return -height;
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final boolean isDismissing() {
        // Always false, so this listener never reports a dismissal in progress on its own.
        return false;
    }

    @Override // app.gallery.widget.DismissListener
    public final boolean canDrag() {
        boolean z;
        int i = this.kind;
        switch (i) {
            case 0:
                int flag = PhotoDetailFragment.DEFAULT_FLAG;
                z = !(((PhotoDetailFragment) this.first).getViewModel().sharedMediaItemStateAlias.getValue() instanceof BottomBarHideEvent);
                break;
            default:
                int index = VideoDetailFragment.DEFAULT_INDEX;
                z = ((VideoDetailFragment) this.second).hasNonLoadingState();
                break;
        }
        return !z;
    }

    @Override // app.gallery.widget.DismissListener
    public final void onCancel() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                PhotoDetailFragment photoDetailFragment = (PhotoDetailFragment) first;
                // The scalable image returns only when the image is Loaded. Otherwise the plain
                // ivImage stays visible as onFling left it.
                if (photoDetailFragment.state == LoadState.Loaded) {
                    DetailViewBinding detailViewBinding = (DetailViewBinding) second;
                    SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) detailViewBinding.ivScalableImage;
                    Intrinsics.checkNotNullExpressionValue(subsamplingScaleImageView, "ivScalableImage");
                    subsamplingScaleImageView.setVisibility(0);
                    AppCompatImageView appCompatImageView = (AppCompatImageView) detailViewBinding.ivImage;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivImage");
                    appCompatImageView.setVisibility(8);
                }
                DismissListener dismissListener = photoDetailFragment.callback;
                if (dismissListener != null) {
                    dismissListener.onCancel();
                    return;
                }
                return;
            default:
                BindingHolder bindingHolder = (BindingHolder) first;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindingHolder.detailPlayBtn;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "detailPlayBtn");
                appCompatImageView2.setVisibility(0);
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) second;
                int index = VideoDetailFragment.DEFAULT_INDEX;
                // The progress layout comes back only while hasNonLoadingState() is false, the
                // same condition under which canDrag allows a drag.
                if (!videoDetailFragment.hasNonLoadingState()) {
                    View view = (View) bindingHolder.videoProgressLayout;
                    Intrinsics.checkNotNullExpressionValue(view, "videoProgressLayout");
                    view.setVisibility(0);
                }
                Media3VideoView media3VideoView = (Media3VideoView) bindingHolder.videoView;
                Intrinsics.checkNotNullExpressionValue(media3VideoView, "videoView");
                media3VideoView.setVisibility(0);
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) bindingHolder.ivImage;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "ivImage");
                // ivImage becomes INVISIBLE rather than GONE, so it keeps its place in the layout.
                appCompatImageView3.setVisibility(4);
                // playingBeforeDrag is set only when onFling paused a playing video. It is cleared before
                // start() so playback resumes once per cancel.
                if (videoDetailFragment.playingBeforeDrag) {
                    videoDetailFragment.playingBeforeDrag = false;
                    ((Media3VideoView) bindingHolder.videoView).start();
                }
                DismissListener dismissListener2 = videoDetailFragment.dismissListener;
                if (dismissListener2 != null) {
                    dismissListener2.onCancel();
                    return;
                }
                return;
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                DismissListener dismissListener = ((PhotoDetailFragment) this.first).callback;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    return;
                }
                return;
            default:
                DismissListener dismissListener2 = ((VideoDetailFragment) this.second).dismissListener;
                if (dismissListener2 != null) {
                    dismissListener2.onDismiss();
                    return;
                }
                return;
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final void onDrag(float f) {
        int i = this.kind;
        Object second = this.second;
        switch (i) {
            case 0:
                DetailViewBinding detailViewBinding = (DetailViewBinding) second;
                float height = ((RelativeLayout) ((PanelBinding) detailViewBinding.infoPanel).root).getHeight() + f;
                ((RelativeLayout) ((PanelBinding) detailViewBinding.infoPanel).root).setTranslationY(height);
                return;
            default:
                BindingHolder bindingHolder = ((VideoDetailFragment) second).viewBinding;
                if (bindingHolder != null) {
                    // The height comes from the fragment's viewBinding, while the translation goes
                    // to the panel of the BindingHolder held in first.
                    float height2 = ((RelativeLayout) ((PanelBinding) bindingHolder.infoPanel).root).getHeight() + f;
                    ((RelativeLayout) ((PanelBinding) ((BindingHolder) this.first).infoPanel).root).setTranslationY(height2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final void onDragStart() {
        int i = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (i) {
            case 0:
                DetailViewBinding detailViewBinding = (DetailViewBinding) second;
                ((AppCompatImageView) detailViewBinding.ivImage).setEnabled(true);
                ((SubsamplingScaleImageView) detailViewBinding.ivScalableImage).setZoomEnabled(true);
                ((SubsamplingScaleImageView) detailViewBinding.ivScalableImage).setQuickScaleEnabled(true);
                RelativeLayout root = (RelativeLayout) ((PanelBinding) detailViewBinding.infoPanel).root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                root.setVisibility(8);
                DismissListener dismissListener = ((PhotoDetailFragment) first).callback;
                if (dismissListener != null) {
                    dismissListener.onDragStart();
                    return;
                }
                return;
            default:
                BindingHolder bindingHolder = (BindingHolder) first;
                View view = (View) bindingHolder.videoProgressLayout;
                Intrinsics.checkNotNullExpressionValue(view, "videoProgressLayout");
                // Here the progress layout is shown without the hasNonLoadingState check that
                // onCancel applies.
                view.setVisibility(0);
                AppCompatImageView appCompatImageView = (AppCompatImageView) bindingHolder.detailPlayBtn;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "detailPlayBtn");
                appCompatImageView.setVisibility(0);
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) second;
                BindingHolder bindingHolder2 = videoDetailFragment.viewBinding;
                if (bindingHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                RelativeLayout root2 = (RelativeLayout) ((PanelBinding) bindingHolder2.infoPanel).root;
                Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                root2.setVisibility(8);
                DismissListener dismissListener2 = videoDetailFragment.dismissListener;
                if (dismissListener2 != null) {
                    dismissListener2.onDragStart();
                    return;
                }
                return;
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final void onFling(float f) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                DetailViewBinding detailViewBinding = (DetailViewBinding) second;
                AppCompatImageView appCompatImageView = (AppCompatImageView) detailViewBinding.ivImage;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivImage");
                appCompatImageView.setVisibility(0);
                SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) detailViewBinding.ivScalableImage;
                Intrinsics.checkNotNullExpressionValue(subsamplingScaleImageView, "ivScalableImage");
                subsamplingScaleImageView.setVisibility(4);
                DismissListener dismissListener = ((PhotoDetailFragment) first).callback;
                if (dismissListener != null) {
                    dismissListener.onFling(f);
                    return;
                }
                return;
            default:
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) second;
                DismissListener dismissListener2 = videoDetailFragment.dismissListener;
                if (dismissListener2 != null) {
                    // The video branch forwards before changing its views and carries on
                    // afterwards, while the photo branch returns right after forwarding.
                    dismissListener2.onFling(f);
                }
                BindingHolder bindingHolder = (BindingHolder) first;
                Media3VideoView media3VideoView = (Media3VideoView) bindingHolder.videoView;
                Intrinsics.checkNotNullExpressionValue(media3VideoView, "videoView");
                media3VideoView.setVisibility(4);
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) bindingHolder.detailPlayBtn;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "detailPlayBtn");
                appCompatImageView2.setVisibility(8);
                View view = (View) bindingHolder.videoProgressLayout;
                Intrinsics.checkNotNullExpressionValue(view, "videoProgressLayout");
                view.setVisibility(8);
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) bindingHolder.ivImage;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "ivImage");
                appCompatImageView3.setVisibility(0);
                // pause a running video and remember to resume it if the drag is cancelled
                if (((Media3VideoView) bindingHolder.videoView).isPlaying()) {
                    ((Media3VideoView) bindingHolder.videoView).pause();
                    // Set only on the playing path. onCancel clears it before resuming, so a fling
                    // on a paused video leaves the flag unchanged.
                    videoDetailFragment.playingBeforeDrag = true;
                    return;
                }
                return;
        }
    }

    /**
     * Stores the three values exactly as given, with no null or type check. A mismatch with kind
     * shows up later as an exception inside the callbacks.
     */
    public PreviewSlideListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
