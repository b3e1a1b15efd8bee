package app.home;

import androidx.fragment.app.e0_2;
import androidx.viewpager2.adapter.f_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FragmentListAdapter extends f_2 {

    /**
     * Page count and order follow this list. Entries are cast only on lookup, so a wrong element
     * type fails only when that page is requested.
     */
    public final List fragments;

    public FragmentListAdapter(e0_2 fragment, List fragments) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        super(fragment);
        this.fragments = fragments;
    }

    @Override
    public final int i() {
        return this.fragments.size();
    }

    @Override
    public final e0_2 y(int position) {
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return (e0_2) this.fragments.get(position);
    }
}
