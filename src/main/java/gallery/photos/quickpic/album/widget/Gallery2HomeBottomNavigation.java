/*
 * Bottom bar with two tabs, photos and albums. Clicks switch the selected tab and notify the
 * NavListener with the matching AlbumType. A tap on the selected tab while it is in its "up to
 * top" state sends a ScrollToTopEvent through the fragment's UiStateViewModel instead. navItems is
 * filled only in onAttachedToWindow, so updateNavItem and selectItem before attachment find no
 * items and only change selection flags. updateNavItem switches a tab in and out of the up-to-top
 * state with Lottie animations, and selectItem chooses between the static icon and the animation.
 */
package gallery.photos.quickpic.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import gallery.photos.quickpic.album.R;

import app.home.HomeFragment;
import app.home.SelectionChangeListener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import albumtype.AlbumType;
import nav.NavItem;
import nav.NavListener;

import kotlin.jvm.internal.Intrinsics;
import app.util2.ScrollToTopEvent;

import androidx.core.view.ViewGroupKt;

public final class Gallery2HomeBottomNavigation
extends LinearLayout
implements View.OnClickListener {
    public static final int INDEX_UNKNOWN = 0;
    public NavListener listener;
    /**
     * Maps each tab's view id to its NavItem (icon, animation view, label, state flags). Insertion
     * order is photos, then albums.
     */
    public final LinkedHashMap navItems = new LinkedHashMap();
    /**
     * The photos tab is selected until something changes it.
     */
    public int selectedId = R.id.home_nav_item_1;

    public Gallery2HomeBottomNavigation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    /**
     * PHOTO_TIMELINE targets the photos tab; any other type targets whichever tab is selected. For
     * example, ALBUM while photos is selected updates the photos tab. Nothing happens when the
     * item's selected flag already equals bl.
     */
    public final void updateNavItem(AlbumType albumType, boolean bl) {
        int n2;
        if (albumType == AlbumType.PHOTO_TIMELINE) {
            n2 = R.id.home_nav_item_1;
        } else {
            n2 = this.selectedId;
        }
        NavItem current = (NavItem)this.navItems.get(n2);
        if (current == null || current.selected != bl) {
            NavItem item = (NavItem)this.navItems.get(n2);
            if (item != null) {
                item.selected = bl;
            }
            NavItem navItem = (NavItem)this.navItems.get(n2);
            if (navItem != null) {
                LottieAnimationView lottieAnimationView = navItem.lottieView;
                if (lottieAnimationView != null) {
                    // 0 is View.VISIBLE. The animation view is shown only on the active tab.
                    if (navItem.active && lottieAnimationView.getVisibility() != 0) {
                        lottieAnimationView.setVisibility(0);
                    }
                    TextView label = navItem.label;
                    // Entering the up-to-top state plays toTopAnim, and the label reads "up to
                    // top" only on the active tab. Leaving it restores the tab's own label and
                    // plays fromTopAnim.
                    if (navItem.selected) {
                        if (navItem.active) {
                            label.setText(R.string.cgallery_up_to_top);
                        }
                        lottieAnimationView.setAnimation(navItem.toTopAnim);
                    } else {
                        label.setText(navItem.labelText);
                        lottieAnimationView.setAnimation(navItem.fromTopAnim);
                    }
                    lottieAnimationView.playAnimation();
                }
            }
        }
    }

    /**
     * Walks every child view and marks only the one whose id equals n2 as selected. Children
     * without a NavItem just get the flag.
     */
    public final void selectItem(int n2) {
        this.selectedId = n2;
        Iterator iterator = ViewGroupKt.iterator(this);
        while (iterator.hasNext()) {
            View element = (View)iterator.next();
            element.setSelected(element.getId() == n2);
            NavItem navItem = (NavItem)this.navItems.get(element.getId());
            if (navItem == null) continue;
            // The active flag follows the view's selected state, so exactly the chosen tab becomes
            // active.
            boolean bl = navItem.active = element.isSelected();
            TextView label = navItem.label;
            ImageView imageView = navItem.icon;
            View lottieAnimationView = navItem.lottieView;
            // An active tab in the up-to-top state hides its static icon (4 is View.INVISIBLE) and
            // shows the animation view. Every other tab shows the icon and its own label.
            if (bl && navItem.selected && lottieAnimationView != null) {
                imageView.setVisibility(4);
                lottieAnimationView.setVisibility(0);
                label.setText(R.string.cgallery_up_to_top);
                continue;
            }
            imageView.setVisibility(0);
            if (lottieAnimationView != null) {
                lottieAnimationView.setVisibility(4);
            }
            label.setText(navItem.labelText);
        }
    }

    /**
     * The pager moved to page position (0 photos, 1 albums): the bar selects that tab.
     */
    public final void updateSelectedNavItem(int position, boolean notify) {
        // Any position other than 1 maps to photos. For example, both 0 and 5 select
        // home_nav_item_1.
        int id = position == 1 ? R.id.home_nav_item_2 : R.id.home_nav_item_1;
        // Skips reapplying the views when the tab is already selected.
        if (this.selectedId != id) {
            this.selectItem(id);
        }
    }

    public final NavListener getListener() {
        return this.listener;
    }

    public final AlbumType getSelectedType() {
        // Any id other than home_nav_item_2 reports PHOTO_TIMELINE.
        AlbumType albumType = this.selectedId == R.id.home_nav_item_2 ? AlbumType.ALBUM : AlbumType.PHOTO_TIMELINE;
        return albumType;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout must contain both tab views, because setOnClickListener is called on them
        // without a null check.
        View itemPhotos = this.findViewById(R.id.home_nav_item_1);
        View itemAlbums = this.findViewById(R.id.home_nav_item_2);
        itemPhotos.setOnClickListener(this);
        itemAlbums.setOnClickListener(this);
        LottieAnimationView lottieAnimationView = (LottieAnimationView)this.findViewById(R.id.home_nav_photo_icon);
        ImageView imageView = (ImageView)this.findViewById(R.id.home_nav_photo_icon_default);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView)this.findViewById(R.id.home_nav_album_icon);
        ImageView imageView2 = (ImageView)this.findViewById(R.id.home_nav_album_icon_default);
        TextView textView = (TextView)this.findViewById(R.id.home_nav_photo_text);
        TextView textView2 = (TextView)this.findViewById(R.id.home_nav_album_text);
        // Calling put again replaces the items on each attach, so reattaching the view does not
        // create duplicates.
        Map map = this.navItems;
        map.put(R.id.home_nav_item_1,
                new NavItem(imageView, lottieAnimationView, "home_navi_anim/home_photo_to_top.json",
                "home_navi_anim/home_top_to_photo.json", textView, R.string.fenvaro_tab_photos));
        map.put(R.id.home_nav_item_2,
                new NavItem(imageView2, lottieAnimationView2, "home_navi_anim/home_album_to_top.json",
                "home_navi_anim/home_top_to_album.json", textView2, R.string.fenvaro_albums));
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view.isSelected()) {
            NavItem navItem = (NavItem)this.navItems.get(view.getId());
            // A tab with no NavItem counts as not in the up-to-top state.
            boolean bl = navItem != null && navItem.selected;
            // A tap on the already selected tab in its "up to top" state asks to scroll back up.
            if (bl) {
                int n2 = view.getId();
                if (n2 == R.id.home_nav_item_1) {
                    NavListener navListener = this.listener;
                    // On the photos branch a listener is required: checkNotNull throws if none is
                    // set. The listener is also cast to SelectionChangeListener.
                    Intrinsics.checkNotNull(navListener);
                    AlbumType albumType = AlbumType.PHOTO_TIMELINE;
                    SelectionChangeListener selectionChangeListener = (SelectionChangeListener)navListener;
                    Integer[] resourceIds = HomeFragment.tabTitles;
                    selectionChangeListener.fragment.getUiStateViewModel().sendEvent(new ScrollToTopEvent(albumType));
                    return;
                }
                if (n2 == R.id.home_nav_item_2) {
                    NavListener navListener = this.listener;
                    if (navListener != null) {
                        AlbumType albumType = AlbumType.ALBUM;
                        SelectionChangeListener selectionChangeListener = (SelectionChangeListener)navListener;
                        Integer[] resourceIds = HomeFragment.tabTitles;
                        selectionChangeListener.fragment.getUiStateViewModel().sendEvent(new ScrollToTopEvent(albumType));
                        return;
                    }
                }
                // A selected tab id that matches neither item is ignored.
                return;
            }
        }
        // Tapping the current tab outside its up-to-top state does nothing.
        if (this.selectedId == view.getId()) return;
        // The bar's own state changes before the listener is told, so the listener sees the new
        // selectedId through getSelectedType.
        this.selectItem(view.getId());
        int n4 = view.getId();
        if (n4 == R.id.home_nav_item_1) {
            NavListener navListener = this.listener;
            if (navListener == null) return;
            AlbumType albumType = AlbumType.PHOTO_TIMELINE;
            ((SelectionChangeListener)navListener).onSelectionChanged(albumType);
            return;
        }
        // Clicks on any view other than the two tabs end here without notifying anyone.
        if (n4 != R.id.home_nav_item_2) return;
        NavListener navListener = this.listener;
        if (navListener == null) return;
        AlbumType albumType = AlbumType.ALBUM;
        ((SelectionChangeListener)navListener).onSelectionChanged(albumType);
    }

    public final void setListener(NavListener navListener) {
        this.listener = navListener;
    }
}
