package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import gallery.photos.quickpic.album.R;
import gallery.photos.quickpic.album.widget.Gallery2HomeBottomNavigation;

/**
 * Binding of fragment_home_v2 (HomeFragment): the two toolbars, the pager of the Photos and Albums
 * tabs, the bottom bar and the need-more-permission hint.
 */
public final class FragmentBinding implements ViewBinding {
    public final FrameLayout root;
    public final Toolbar mainToolbar;
    public final Toolbar selectionToolbar;
    public final View selectAllView;
    public final ViewPager2 pager;
    public final View hintNeedMorePermission;
    public final Gallery2HomeBottomNavigation homeBottomBar;

    private FragmentBinding(FrameLayout root) {
        this.root = root;
        this.mainToolbar = root.findViewById(R.id.main_toolbar);
        this.selectionToolbar = root.findViewById(R.id.selection_toolbar);
        this.selectAllView = root.findViewById(R.id.select_all);
        this.pager = root.findViewById(R.id.pager);
        this.hintNeedMorePermission = root.findViewById(R.id.hint_need_more_permission);
        this.homeBottomBar = root.findViewById(R.id.home_bottom_bar);
    }

    public static FragmentBinding bind(View view) {
        return new FragmentBinding((FrameLayout) view);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
