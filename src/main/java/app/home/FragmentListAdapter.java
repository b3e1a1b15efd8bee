/*
 * Feeds a caller-supplied list of fragments to a ViewPager2, one page for each list entry, in list
 * order.
 */
package app.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FragmentListAdapter extends FragmentStateAdapter {

    public final List fragments;

    public FragmentListAdapter(Fragment fragment, List fragments) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragments = fragments;
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the instance held in the list at that position, so each page maps to the same
        // fragment object the caller supplied.
        return (Fragment) this.fragments.get(position);
    }
}
