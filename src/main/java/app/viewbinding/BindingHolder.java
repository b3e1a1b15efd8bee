/*
 * Holds the Photos tab's views, already found elsewhere. Its only behaviour is returning the root
 * from getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.binding.BottomBarBinding;

import com.fenvaro.photos.gallery.base.ui.widget.RVFastScrollbar;
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of fragment_gallery_photos, the Photos tab. HomeTimelineFragment looks the views up and
 * builds it.
 */
public final class BindingHolder implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot and attached by the fragment.
     */
    public final RelativeLayout root;
    public final AppCompatImageView backTop;
    public final BottomBarBinding bottomBar;
    public final View cgalleryNoPhotosLayout;
    public final RVFastScrollbar fastScrollbar;
    public final LinearLayout loadingProgress;
    public final ScaleRecyclerView mediaItemRecyclerView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only stores references and checks nothing, so a null passed in stays null until a caller
     * uses that field.
     */
    public BindingHolder(RelativeLayout root, AppCompatImageView backTop, BottomBarBinding bottomBar, View cgalleryNoPhotosLayout, RVFastScrollbar fastScrollbar, LinearLayout loadingProgress, ScaleRecyclerView mediaItemRecyclerView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.backTop = backTop;
        this.bottomBar = bottomBar;
        this.cgalleryNoPhotosLayout = cgalleryNoPhotosLayout;
        this.fastScrollbar = fastScrollbar;
        this.loadingProgress = loadingProgress;
        this.mediaItemRecyclerView = mediaItemRecyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The return type is narrowed to RelativeLayout, so callers get the concrete root type without
     * a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
