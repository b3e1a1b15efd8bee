/*
 * Adapts drag-to-dismiss gestures to one of two fragment types, chosen by kind. With 0 the
 * fragment is a DetailItemFragment, and each call is forwarded to its pagerDismissListener, with
 * extra switching between the item's image, zoomable and video views. With any other value the
 * fragment is a DetailBaseFragment, and the calls drive the pager screen itself: colors, banners
 * and paging input. On the item side, onFling swaps the zoomable or video view for the plain
 * ImageView and pauses a playing video, and onCancel undoes that. To do this it shares unusedFlag,
 * keepPlaying and wasPlaying with ViewerTask and ScaleAnimationCallback.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;
import app.ads.AdUtils;
import gallery.photos.quickpic.album.R;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import app.gallery.widget.DismissListener;
import kotlin.jvm.internal.Intrinsics;

public final class DragDismissListener implements DismissListener {
    /**
     * Selects the branch in every method: 0 means the fragment must be a DetailItemFragment, and
     * any other value a DetailBaseFragment. A wrong pairing makes the casts throw
     * ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;

    public DragDismissListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // app.gallery.widget.DismissListener
    public final boolean canDismiss() {
        switch (this.kind) {
            case 0:
                // Without a pager listener the item can never be dismissed; otherwise the pager
                // listener's answer is returned unchanged.
                DismissListener dismissListener = ((DetailItemFragment) this.fragment).pagerDismissListener;
                return dismissListener != null && dismissListener.canDismiss();
            default:
                // The pager side answers with isPlaybackAllowed.
                return ((DetailBaseFragment) this.fragment).isPlaybackAllowed();
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final float getProgress() {
        switch (this.kind) {
            case 0:
                DetailItemFragment detailItemFragment = (DetailItemFragment) this.fragment;
                // Reading the progress of an image also turns off pinch zoom and quick-scale on
                // the zoomable view, so it cannot zoom while the drag is measured. onDragStart
                // turns both back on.
                if (detailItemFragment.mediaItem instanceof ImageItem) {
                    SubsamplingScaleImageView subsamplingScaleImageView = detailItemFragment.scaleImageView;
                    if (subsamplingScaleImageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                        throw null;
                    }
                    subsamplingScaleImageView.setZoomEnabled(false);
                    SubsamplingScaleImageView subsamplingScaleImageView2 = detailItemFragment.scaleImageView;
                    if (subsamplingScaleImageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                        throw null;
                    }
                    subsamplingScaleImageView2.setQuickScaleEnabled(false);
                }
                // Without a pager listener the progress is 0.
                DismissListener dismissListener = detailItemFragment.pagerDismissListener;
                if (dismissListener != null) {
                    return dismissListener.getProgress();
                }
                return 0.0f;
            default:
                // The pager side reports its background alpha as the progress.
                return ((DetailBaseFragment) this.fragment).getBackgroundAlpha();
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final boolean isDismissing() {
        switch (this.kind) {
            case 0:
                DismissListener dismissListener = ((DetailItemFragment) this.fragment).pagerDismissListener;
                return dismissListener != null && dismissListener.isDismissing();
            default:
                return ((DetailBaseFragment) this.fragment).isSwipeEnabled();
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final boolean canDrag() {
        switch (this.kind) {
            case 0:
                DetailItemFragment detailItemFragment = (DetailItemFragment) this.fragment;
                DismissListener dismissListener = detailItemFragment.pagerDismissListener;
                boolean enabled = false;
                // Dragging needs a pager listener that itself allows dragging. For an image it is
                // also refused once the view is scaled above its minimum, for example scale 2.0
                // with minScale 1.0 gives false, while 1.0 against 1.0 keeps true.
                if ((dismissListener == null || !dismissListener.canDrag()) ? false : true) {
                    enabled = true;
                    if (detailItemFragment.mediaItem instanceof ImageItem) {
                        SubsamplingScaleImageView subsamplingScaleImageView = detailItemFragment.scaleImageView;
                        if (subsamplingScaleImageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                            throw null;
                        }
                        // a zoomed-in image is panned, not dragged away
                        if (subsamplingScaleImageView.scale > subsamplingScaleImageView.minScale()) {
                            enabled = false;
                        }
                    }
                }
                return enabled;
            default:
                // The pager side answers with isCustomTransition.
                return ((DetailBaseFragment) this.fragment).isCustomTransition();
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                DetailItemFragment detailItemFragment = (DetailItemFragment) this.fragment;
                // Forwards first, then clears unusedFlag. ViewerTask reads that flag to choose
                // between starting a resumed video and deferring it through keepPlaying.
                DismissListener dismissListener = detailItemFragment.pagerDismissListener;
                if (dismissListener != null) {
                    dismissListener.onCancel();
                }
                detailItemFragment.unusedFlag = false;
                MediaItem mediaItem = detailItemFragment.mediaItem;
                // An image returns from the fling state by showing the zoomable view and hiding
                // the preview ImageView. If wasPlaying was set by
                // ScaleAnimationCallback.onImageLoadError, this is skipped, and because an image
                // is not a VideoItem the preview stays shown.
                if (mediaItem instanceof ImageItem && !detailItemFragment.wasPlaying) {
                    View view3 = detailItemFragment.scaleImageView;
                    if (view3 != null) {
                        view3.setVisibility(0);
                        View view4 = detailItemFragment.imageView;
                        if (view4 != null) {
                            view4.setVisibility(8);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                    throw null;
                }
                // keepPlaying is set by onFling only when the video was playing, so only such a
                // video restarts here. The flag is cleared first, so a second cancel does nothing.
                if ((mediaItem instanceof VideoItem) && detailItemFragment.keepPlaying) {
                    detailItemFragment.keepPlaying = false;
                    GalleryVideoView galleryVideoView = detailItemFragment.videoView;
                    if (galleryVideoView != null) {
                        galleryVideoView.start();
                    }
                    detailItemFragment.setVideoVisible(true);
                    View view5 = detailItemFragment.imageView;
                    if (view5 != null) {
                        view5.setVisibility(8);
                        // Audio focus is asked for again because onFling abandoned it when it
                        // paused the video.
                        DetailController detailController = detailItemFragment.pagerCallback;
                        if (detailController != null) {
                            detailController.requestAudioFocus();
                        }
                        View view6 = detailItemFragment.imageView;
                        if (view6 != null) {
                            view6.setVisibility(8);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                }
                return;
            default:
                // Leaves the drag state: isLoadingAd is cleared and the pager accepts swipes
                // again, undoing onFling.
                DetailBaseFragment detailBaseFragment = (DetailBaseFragment) this.fragment;
                detailBaseFragment.isLoadingAd = false;
                detailBaseFragment.getViewPager().setUserInputEnabled(true);
                int windowColor = -16777216;
                int barColor;
                // When isReady is set the main view gets a fixed color. Otherwise the color is
                // read from the theme's systemBarBg, using the default passed to getColor if the
                // theme does not define it.
                if (detailBaseFragment.isReady) {
                    barColor = -16777216;
                } else {
                    Context context2 = detailBaseFragment.getViewPager().getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(new int[]{R.attr.systemBarBg});
                    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
                    int color = obtainStyledAttributes.getColor(0, -65281);
                    // The TypedArray is recycled right after the single read so it is returned to
                    // the framework's pool.
                    obtainStyledAttributes.recycle();
                    barColor = color;
                }
                View view7 = detailBaseFragment.mainView;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMainView");
                    throw null;
                }
                view7.setBackgroundColor(barColor);
                // The pager background follows the same rule with detailWindowBg. This replaces
                // the transparent background that onFling set.
                if (!detailBaseFragment.isReady) {
                    Context context3 = detailBaseFragment.getViewPager().getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                    TypedArray obtainStyledAttributes2 = context3.obtainStyledAttributes(new int[]{R.attr.detailWindowBg});
                    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes2, "obtainStyledAttributes(...)");
                    windowColor = obtainStyledAttributes2.getColor(0, -65281);
                    obtainStyledAttributes2.recycle();
                }
                detailBaseFragment.getViewPager().setBackgroundColor(windowColor);
                View bannerAdLayout = detailBaseFragment.getBannerAdLayout();
                Context context4 = detailBaseFragment.getBannerAdLayout().getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                int bannerVisibility;
                // The banner is VISIBLE only when the user is not ad-free and isReady is false;
                // either condition makes it GONE.
                if (!AdUtils.isAdFree(context4) && !detailBaseFragment.isReady) {
                    bannerVisibility = 0;
                } else {
                    bannerVisibility = 8;
                }
                bannerAdLayout.setVisibility(bannerVisibility);
                View collapsibleBannerAdLayout = detailBaseFragment.getCollapsibleBannerAdLayout();
                Context context5 = detailBaseFragment.getCollapsibleBannerAdLayout().getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                int collapsibleVisibility;
                // The same rule for the collapsible banner, written in inverted form. onFling
                // never hides this banner, so here it is only re-applied.
                if (AdUtils.isAdFree(context5) || detailBaseFragment.isReady) {
                    collapsibleVisibility = 8;
                } else {
                    collapsibleVisibility = 0;
                }
                collapsibleBannerAdLayout.setVisibility(collapsibleVisibility);
                // onDragCancelled is called only when swipe is enabled, matching the onDragStarted
                // call in onFling.
                if (detailBaseFragment.isSwipeEnabled()) {
                    detailBaseFragment.onDragCancelled();
                }
                return;
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                // The item side only forwards, and does nothing without a pager listener.
                DismissListener dismissListener = ((DetailItemFragment) this.fragment).pagerDismissListener;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    return;
                }
                return;
            default:
                // The pager side clears isLoadingAd and finishes the activity with its exit
                // transition. When the fragment is detached, getActivity is null and nothing else
                // happens; paging input is not re-enabled on this path.
                DetailBaseFragment detailBaseFragment = (DetailBaseFragment) this.fragment;
                detailBaseFragment.isLoadingAd = false;
                Activity activity = detailBaseFragment.getActivity();
                if (activity != null) {
                    activity.finishAfterTransition();
                    return;
                }
                return;
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final void onDrag(float f) {
        switch (this.kind) {
            case 0:
                // The item side forwards the drag offset unchanged.
                DismissListener dismissListener = ((DetailItemFragment) this.fragment).pagerDismissListener;
                if (dismissListener != null) {
                    dismissListener.onDrag(f);
                    return;
                }
                return;
            // The pager side hands the drag offset to onPageScrolled.
            default:
                ((DetailBaseFragment) this.fragment).onPageScrolled(f);
                return;
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final void onDragStart() {
        switch (this.kind) {
            case 0:
                DetailItemFragment detailItemFragment = (DetailItemFragment) this.fragment;
                // Forwards first, then for an image turns zoom and quick-scale back on after
                // getProgress disabled them.
                DismissListener dismissListener = detailItemFragment.pagerDismissListener;
                if (dismissListener != null) {
                    dismissListener.onDragStart();
                }
                if (detailItemFragment.mediaItem instanceof ImageItem) {
                    SubsamplingScaleImageView subsamplingScaleImageView = detailItemFragment.scaleImageView;
                    if (subsamplingScaleImageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                        throw null;
                    }
                    subsamplingScaleImageView.setZoomEnabled(true);
                    SubsamplingScaleImageView subsamplingScaleImageView2 = detailItemFragment.scaleImageView;
                    if (subsamplingScaleImageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                        throw null;
                    }
                    subsamplingScaleImageView2.setQuickScaleEnabled(true);
                    return;
                }
                return;
            // The pager side calls onPageReady when a drag starts.
            default:
                ((DetailBaseFragment) this.fragment).onPageReady();
                return;
        }
    }

    @Override // app.gallery.widget.DismissListener
    public final void onFling(float f) {
        switch (this.kind) {
            case 0:
                DetailItemFragment detailItemFragment = (DetailItemFragment) this.fragment;
                // Forwards first, then sets unusedFlag. While it is set, the resume step in
                // ViewerTask only marks keepPlaying instead of starting the video.
                DismissListener dismissListener = detailItemFragment.pagerDismissListener;
                if (dismissListener != null) {
                    dismissListener.onFling(f);
                }
                boolean playing = false;
                detailItemFragment.unusedFlag = true;
                // The plain ImageView is shown for every media type. For items that are neither
                // image nor video, nothing else changes.
                ImageView imageView = detailItemFragment.imageView;
                if (imageView != null) {
                    imageView.setVisibility(0);
                    MediaItem mediaItem = detailItemFragment.mediaItem;
                    // For an image, the zoomable view is hidden so only the preview remains.
                    if (mediaItem instanceof ImageItem) {
                        View view = detailItemFragment.scaleImageView;
                        if (view != null) {
                            view.setVisibility(8);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                            throw null;
                        }
                    } else if (mediaItem instanceof VideoItem) {
                        // For a video, the video view is hidden. A playing one is paused, and
                        // keepPlaying records that onCancel must restart it.
                        View view2 = detailItemFragment.videoView;
                        if (view2 != null) {
                            view2.setVisibility(8);
                        }
                        GalleryVideoView galleryVideoView = detailItemFragment.videoView;
                        if (galleryVideoView != null && galleryVideoView.playerController.isPlaying()) {
                            playing = true;
                        }
                        if (playing) {
                            GalleryVideoView galleryVideoView2 = detailItemFragment.videoView;
                            if (galleryVideoView2 != null) {
                                galleryVideoView2.pause();
                            }
                            detailItemFragment.keepPlaying = true;
                            // The pager fragment is told that playback paused, and audio focus is
                            // abandoned; onCancel requests it again.
                            DetailController detailController = detailItemFragment.pagerCallback;
                            if (detailController != null) {
                                DetailBaseFragment pagerFragment = detailController.fragment;
                                pagerFragment.onVideoPaused();
                                AudioManager audioManager = pagerFragment.audioManager;
                                if (audioManager != null) {
                                    audioManager.abandonAudioFocus(null);
                                }
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                throw null;
            default:
                // Enters the drag state: isLoadingAd is set (onCancel and onDismiss clear it) and
                // paging input is blocked (only onCancel re-enables it).
                DetailBaseFragment detailBaseFragment = (DetailBaseFragment) this.fragment;
                detailBaseFragment.isLoadingAd = true;
                detailBaseFragment.getViewPager().setUserInputEnabled(false);
                // Alpha fades with the size of the fling in either direction. For example f = 0.4
                // or -0.4 gives 255 - 102 = 153, and f = 1 gives 0.
                int alpha = 255 - ((int) (Math.abs(f) * 255));
                int barColor;
                if (detailBaseFragment.isReady) {
                    barColor = -16777216;
                } else {
                    Context context6 = detailBaseFragment.getViewPager().getContext();
                    Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                    TypedArray obtainStyledAttributes = context6.obtainStyledAttributes(new int[]{R.attr.systemBarBg});
                    Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
                    barColor = obtainStyledAttributes.getColor(0, -65281);
                    obtainStyledAttributes.recycle();
                }
                View view3 = detailBaseFragment.mainView;
                if (view3 != null) {
                    // Only the alpha comes from the fling; red, green and blue keep the chosen
                    // color. The pager background is set to color 0, fully transparent.
                    view3.setBackgroundColor(Color.argb(alpha, Color.red(barColor), Color.green(barColor), Color.blue(barColor)));
                    detailBaseFragment.getViewPager().setBackgroundColor(0);
                    // Only the standard banner is hidden here; the collapsible one keeps its
                    // visibility.
                    detailBaseFragment.getBannerAdLayout().setVisibility(8);
                    if (detailBaseFragment.isSwipeEnabled()) {
                        detailBaseFragment.onDragStarted();
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mMainView");
                throw null;
        }
    }
}
