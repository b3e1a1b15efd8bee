/*
 * Keeps the home pager in step with the bottom navigation: when the selected album type changes,
 * it maps the type's ordinal to a page index and moves the ViewPager2 to that page.
 */
package app.home;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentBinding;

import albumtype.AlbumType;
import nav.NavListener;

public final class SelectionChangeListener implements NavListener {
    public final HomeFragment fragment;

    public SelectionChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onSelectionChanged(AlbumType albumType) {
        int ordinal = albumType.ordinal();
        boolean smoothWhenFar = false;
        int position;
        // Ordinal 0 maps to page 0 and ordinal 1 to page 1; any other constant throws, so a new
        // album type needs its own page mapping here.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            position = 1;
        } else {
            position = 0;
        }
        // A call made while the binding is still null throws an uninitialized-property exception.
        FragmentBinding binding = this.fragment.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // For example, moving from page 1 to page 0 gives a distance of 1, which is below 2, so
        // the scroll is animated.
        ViewPager2 viewPager = binding.pager;
        // Scroll smoothly only when the target page is adjacent
        viewPager.setCurrentItem(position, Math.abs(position - viewPager.getCurrentItem()) < 2 ? true : smoothWhenFar);
    }
}
