/*
 * Handles load events from a subsampling scale image view for a PhotoDetailFragment. It records
 * each outcome in the fragment's state field and changes the visibility of one of the binding's
 * two image views. A successful load hides the plain ivImage with GONE, but only while the
 * fragment is resumed. A load error makes the scalable view INVISIBLE.
 */
package app.media.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.DefaultOnImageEventListener;

import app.viewbinding.DetailViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadCallback extends DefaultOnImageEventListener {
    public final DetailViewBinding binding;
    public final PhotoDetailFragment viewer;

    /**
     * The binding is held so the callback can reach both image views without going back through
     * the fragment.
     */
    public ImageLoadCallback(PhotoDetailFragment photoDetailFragment, DetailViewBinding detailViewBinding) {
        this.viewer = photoDetailFragment;
        this.binding = detailViewBinding;
    }

    @Override
    public final void onImageLoaded() {
        // The state is recorded whatever isResumed() returns. Only hiding ivImage depends on it.
        this.viewer.state = LoadState.Loaded;
        if (this.viewer.isResumed()) {
            View appCompatImageView = (AppCompatImageView) this.binding.ivImage;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivImage");
            // 8 is View.GONE, so ivImage no longer takes layout space once the scalable image has
            // loaded.
            appCompatImageView.setVisibility(8);
        }
    }

    @Override
    public final void onImageLoadError(Exception e) {
        // On error the state changes without any isResumed() check.
        this.viewer.state = LoadState.Error;
        View subsamplingScaleImageView = (SubsamplingScaleImageView) this.binding.ivScalableImage;
        Intrinsics.checkNotNullExpressionValue(subsamplingScaleImageView, "ivScalableImage");
        // 4 is View.INVISIBLE: the scalable view keeps its layout space but is not drawn.
        subsamplingScaleImageView.setVisibility(4);
    }
}
