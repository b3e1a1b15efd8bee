/*
 * Deferred view and playback steps for a DetailItemFragment, run as a Runnable with kind choosing
 * the step: 0 starts the video, 1 chooses between the zoomable view and the plain ImageView, 2
 * hides the ImageView, and any other value resumes playback in a resumed fragment. The steps read
 * flags that DragDismissListener and ScaleAnimationCallback set. So which views end up visible
 * depends on whether a fling is in progress or the zoomable view failed to load.
 */
package app.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import android.graphics.drawable.Animatable;
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewerTask implements Runnable {
    /**
     * Chooses the step in run; owner is the fragment whose views and flags each step changes.
     */
    public final int kind;
    public final DetailItemFragment owner;

    public ViewerTask(DetailItemFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        DetailItemFragment detailItemFragment = this.owner;
        switch (kind) {
            case 0:
                int startIndex = DetailItemFragment.DEFAULT_INDEX;
                // Throws if the owner is null, before any view is touched.
                Intrinsics.checkNotNullParameter(detailItemFragment, "this$0");
                // Starts playback, shows the video, hides the preview image, then asks for audio
                // focus. A missing video view skips only the start.
                GalleryVideoView galleryVideoView = detailItemFragment.videoView;
                if (galleryVideoView != null) {
                    galleryVideoView.start();
                }
                detailItemFragment.setVideoVisible(true);
                View view0 = detailItemFragment.imageView;
                if (view0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                }
                view0.setVisibility(8);
                DetailController detailController0 = detailItemFragment.pagerCallback;
                if (detailController0 != null) {
                    detailController0.requestAudioFocus();
                }
                return;
            case 1:
                int showIndex = DetailItemFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailItemFragment, "this$0");
                // When the zoomable view loaded (wasPlaying not set by
                // ScaleAnimationCallback.onImageLoadError), it is shown and the ImageView is left
                // as it is.
                if (!detailItemFragment.wasPlaying) {
                    View view = detailItemFragment.scaleImageView;
                    if (view != null) {
                        view.setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                        throw null;
                    }
                }
                // After a load error the ImageView replaces the zoomable view, so the image is
                // still displayed without zoom support.
                View view2 = detailItemFragment.scaleImageView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mScaleImageView");
                    throw null;
                }
                view2.setVisibility(8);
                ImageView imageView = detailItemFragment.imageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                }
                imageView.setVisibility(0);
                ImageView imageView2 = detailItemFragment.imageView;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                }
                Drawable drawable = imageView2.getDrawable();
                // Only an Animatable drawable is started, relaid out and has its intrinsic size
                // reported to the pager fragment, as ScaleAnimationCallback does. A static
                // drawable just stays shown.
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                    View view3 = detailItemFragment.imageView;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                        throw null;
                    }
                    view3.requestLayout();
                    DetailController detailController = detailItemFragment.pagerCallback;
                    if (detailController != null) {
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        detailController.fragment.onImageSizeChanged(intrinsicWidth, intrinsicHeight);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                int hideIndex = DetailItemFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailItemFragment, "this$0");
                // Only hides the preview ImageView; throws if that view was never set.
                View view4 = detailItemFragment.imageView;
                if (view4 != null) {
                    view4.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    throw null;
                }
            default:
                int resumeIndex = DetailItemFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(detailItemFragment, "this$0");
                // Nothing happens unless the fragment is resumed.
                if (detailItemFragment.isResumed()) {
                    // During a fling unusedFlag is set and the video sits hidden behind the
                    // ImageView. Instead of starting it, keepPlaying is set, and
                    // DragDismissListener.onCancel starts it later.
                    if (detailItemFragment.unusedFlag) {
                        detailItemFragment.keepPlaying = true;
                    } else {
                        GalleryVideoView galleryVideoView2 = detailItemFragment.videoView;
                        if (galleryVideoView2 != null) {
                            galleryVideoView2.start();
                        }
                        detailItemFragment.setVideoVisible(true);
                    }
                    // Audio focus is requested in both cases, including when the start is
                    // deferred.
                    DetailController detailController2 = detailItemFragment.pagerCallback;
                    if (detailController2 != null) {
                        detailController2.requestAudioFocus();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
