/*
 * Kotlin one-argument callback that applies results to a SelectDetailFragment, with its mode fixed
 * at construction. Mode 0 replaces the whole item list and refreshes the pager, or closes the
 * activity when the list comes back empty. Mode 1 moves the pager to a given index. Every other
 * mode replaces the selected items and updates the check state and title.
 */
package app.detail;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResultCallback extends Lambda implements Function1 {
    public final int mode;
    public final SelectDetailFragment owner;

    public ResultCallback(SelectDetailFragment owner, int mode) {
        // Arity 1 matches the single argument invoke expects.
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    public final void updateList(List list) {
        SelectDetailFragment fragment = owner;
        switch (this.mode) {
            case 0:
                if (list != null && !list.isEmpty()) {
                    // Items are replaced in place, so the adapter's shared list sees the change;
                    // the id snapshot is refreshed before notifying so that containsItem matches
                    // the new list.
                    fragment.items.clear();
                    fragment.items.addAll((Collection) list);
                    fragment.getPagerAdapter().refreshIds();
                    fragment.getPagerAdapter().notifyDataSetChanged();
                } else {
                    // An empty or null result leaves nothing to show, so the activity is finished.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }

                return;
            default:
                fragment.selectedItems.clear();
                ArrayList selectedItems = fragment.selectedItems;
                selectedItems.addAll((Collection) list);
                fragment.updateCheckState();
                fragment.updateTitle();
                return;
        }
    }

    @Override
    public Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                this.updateList((List) value);
                return unit;
            case 1: {
                // The index is stored even when it is out of range, but the pager only moves for a
                // valid index; for example, 4 with three items leaves the current page unchanged.
                int index = (Integer) value;
                DetailBaseFragment fragment = this.owner;
                fragment.currentIndex = index;
                ArrayList items = fragment.items;
                if (!items.isEmpty()) {
                    int current = fragment.currentIndex;
                    if (current >= 0 && current < items.size()) {
                        // false jumps straight to the page without a scroll animation.
                        fragment.getViewPager().setCurrentItem(fragment.currentIndex, false);
                    }
                }

                return unit;
            }
            default:
                this.updateList((List) value);
                return unit;
        }
    }

}
