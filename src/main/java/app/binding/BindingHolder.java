package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import bottompanel.PanelBinding;

import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView;
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;

/**
 * Binding of holder_video_detail_item, one video page of the viewer. VideoDetailFragment finds the
 * views and builds it. containerView is the progress strip, the child of the page's RelativeLayout
 * whose bottom margin keeps it above the viewer's bottom bar.
 */
public final class BindingHolder implements ViewBinding {
    public final FrameLayout root;
    public final DismissFrameLayout detailItemLayout;
    public final AppCompatImageView detailPlayBtn;
    public final PanelBinding infoPanel;
    public final AppCompatImageView ivImage;
    public final View transparentOverlay;
    public final View videoProgressLayout;
    public final Media3VideoView videoView;
    public final View containerView;

    public BindingHolder(FrameLayout root, DismissFrameLayout detailItemLayout, AppCompatImageView detailPlayBtn, PanelBinding infoPanel,
            AppCompatImageView ivImage, View transparentOverlay, View videoProgressLayout, Media3VideoView videoView) {
        this.root = root;
        this.detailItemLayout = detailItemLayout;
        this.detailPlayBtn = detailPlayBtn;
        this.infoPanel = infoPanel;
        this.ivImage = ivImage;
        this.transparentOverlay = transparentOverlay;
        this.videoProgressLayout = videoProgressLayout;
        this.videoView = videoView;
        this.containerView = videoProgressLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
