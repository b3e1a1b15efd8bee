package app.viewbinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import bottompanel.PanelBinding;

import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;

/**
 * Binding of holder_photo_detail_item, one photo page of the viewer. PhotoDetailFragment finds the
 * views and builds it; the root is also the page's dismiss frame.
 */
public final class DetailViewBinding implements ViewBinding {
    public final DismissFrameLayout root;
    public final DismissFrameLayout dismissFrame;
    public final PanelBinding infoPanel;
    public final AppCompatImageView ivImage;
    public final SubsamplingScaleImageView ivScalableImage;

    public DetailViewBinding(DismissFrameLayout root, DismissFrameLayout dismissFrame, PanelBinding infoPanel,
            AppCompatImageView ivImage, SubsamplingScaleImageView ivScalableImage) {
        this.root = root;
        this.dismissFrame = dismissFrame;
        this.infoPanel = infoPanel;
        this.ivImage = ivImage;
        this.ivScalableImage = ivScalableImage;
    }

    @Override
    public DismissFrameLayout getRoot() {
        return root;
    }
}
