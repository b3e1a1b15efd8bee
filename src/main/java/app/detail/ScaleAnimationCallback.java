/*
 * Listens to the zoomable image view of a DetailItemFragment. Once that view is ready, the preview
 * ImageView is hidden and, for a resumed fragment, the preview drawable's size is reported to the
 * pager fragment. A load error marks the fragment so the preview keeps being used instead.
 */
package app.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleAnimationCallback extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    public final DetailItemFragment owner;

    public ScaleAnimationCallback(DetailItemFragment owner) {
        this.owner = owner;
    }

    @Override // SubsamplingScaleImageView.OnImageEventListener
    public final void onReady() {
        View view = this.owner.imageView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            throw null;
        }
        view.setVisibility(8);
        // The size is reported only while the fragment is resumed, the preview still holds a
        // drawable, and a controller is attached. Intrinsic width and height are -1 for a drawable
        // without a fixed size.
        boolean active = this.owner.isResumed();
        DetailItemFragment detailItemFragment = this.owner;
        if (active) {
            ImageView imageView = detailItemFragment.imageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                throw null;
            }
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                DetailController detailController = this.owner.pagerCallback;
                if (detailController != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    detailController.fragment.onImageSizeChanged(intrinsicWidth, intrinsicHeight);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override // SubsamplingScaleImageView.OnImageEventListener
    public final void onImageLoadError(Exception e) {
        // Setting wasPlaying makes ViewerTask and DragDismissListener.onCancel show the preview
        // ImageView instead of the zoomable view.
        this.owner.wasPlaying = true;
    }
}
