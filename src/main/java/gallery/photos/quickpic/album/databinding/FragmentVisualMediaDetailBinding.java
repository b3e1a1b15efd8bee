/*
 * Holds one final reference to each view of the media detail layout, all set once through the
 * constructor and never reassigned. The constructor does no lookups or null checks, so each field
 * holds exactly the view the caller passed in. getRoot exposes the outer FrameLayout, so code that
 * takes a generic ViewBinding gets the whole layout.
 */
package gallery.photos.quickpic.album.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;

/**
 * Binding of fragment_visual_media_detail, the viewer's layout. VisualMediaDetailFragment finds
 * the views and builds it; the page callbacks and collectors read it through the fragment's
 * viewBinding (the code's app.storage3.ActivityBinding is this binding).
 */
public final class FragmentVisualMediaDetailBinding implements ViewBinding {
    public final FrameLayout root;
    public final View background;
    /**
     * A ConstraintLayout Barrier takes the position of the farthest edge among the views it
     * references, so views constrained to it shift when those views change size.
     */
    public final Barrier bannerAdBarrier;
    public final FrameLayout bannerAdLayout;
    public final ConstraintLayout bottomLayout;
    public final FrameLayout collapsibleBannerAdLayout;
    public final GalleryDetailBottomControlBar detailBottomBar;
    public final FrameLayout detailChildFragmentContainer;
    public final Toolbar detailToolbar;
    public final AppCompatImageView selectedCheckbox;
    public final AppCompatTextView selectedCountTitle;
    public final ConstraintLayout selectionTopLayout;
    /**
     * ViewPager2 pages horizontally through its adapter's items; it is the pager of the detail
     * screen.
     */
    public final ViewPager2 slideshowView;
    public final FrameLayout toolbarLayout;

    /**
     * Parameters arrive in the same order as the fields are declared; swapping two views of the
     * same type, such as the FrameLayouts, would compile but bind the wrong view.
     */
    public FragmentVisualMediaDetailBinding(FrameLayout root, View background, Barrier bannerAdBarrier, FrameLayout bannerAdLayout,
            ConstraintLayout bottomLayout, FrameLayout collapsibleBannerAdLayout, GalleryDetailBottomControlBar detailBottomBar,
            FrameLayout detailChildFragmentContainer, Toolbar detailToolbar, AppCompatImageView selectedCheckbox,
            AppCompatTextView selectedCountTitle, ConstraintLayout selectionTopLayout, ViewPager2 slideshowView, FrameLayout toolbarLayout) {
        this.root = root;
        this.background = background;
        this.bannerAdBarrier = bannerAdBarrier;
        this.bannerAdLayout = bannerAdLayout;
        this.bottomLayout = bottomLayout;
        this.collapsibleBannerAdLayout = collapsibleBannerAdLayout;
        this.detailBottomBar = detailBottomBar;
        this.detailChildFragmentContainer = detailChildFragmentContainer;
        this.detailToolbar = detailToolbar;
        this.selectedCheckbox = selectedCheckbox;
        this.selectedCountTitle = selectedCountTitle;
        this.selectionTopLayout = selectionTopLayout;
        this.slideshowView = slideshowView;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * This meets the ViewBinding contract: getRoot returns the same FrameLayout that the root
     * field holds.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
