/*
 * Handles taps from both lists of TimeLocationFragment. A valid position stores that item in the
 * view model's progressLiveData and then opens the gallery child fragment, so the value is set
 * before the fragment is added. Long clicks do nothing.
 */
package app.timelocation;

import android.view.View;

import callbacks.ItemClickListener;

public final class TimeLocationItemClickListener implements ItemClickListener {
    // 0 handles the location list, any other value the time list
    public final int mode;
    public final TimeLocationFragment fragment;

    public TimeLocationItemClickListener(TimeLocationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (mode) {
            case 0: {
                TimeLocationFragment fragment = this.fragment;
                // Rejects -1 from an unbound holder and stale positions past the end after a list
                // refill, for example position 5 when the list now holds 3 items.
                if (position < 0 || position >= fragment.locationItems.size()) {
                    return;
                }
                fragment.getViewModel().progressLiveData.setValue(fragment.locationItems.get(position));
                TimeLocationFragment.showChildFragment(fragment);
                return;
            }
            default: {
                TimeLocationFragment fragment2 = this.fragment;
                if (position < 0 || position >= fragment2.timeItems.size()) {
                    return;
                }
                fragment2.getViewModel().progressLiveData.setValue(fragment2.timeItems.get(position));
                TimeLocationFragment.showChildFragment(fragment2);
                return;
            }
        }
    }

    @Override
    public final void onItemLongClick(int position) {
    }
}
