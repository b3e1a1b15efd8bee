/*
 * Callback passed to LiveData through FunctionObserver that replaces one of TimeLocationFragment's
 * lists with each emitted list. After the copy it posts a TimeLocationEmptyEvent whose flag is
 * true only when both the time and location lists are empty. It then hides the updated list's
 * section title when the new list is empty and shows it otherwise, and notifies the adapter, which
 * reads the same list instance.
 */
package app.timelocation;

import android.view.View;

import app.events.TimeLocationEmptyEvent;
import app.search.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class TimeLocationListObserver extends Lambda implements Function1 {
    // 0 updates the location list, any other value the time list
    public final int mode;
    public final SearchResultAdapter adapter;
    public final TimeLocationFragment fragment;

    public TimeLocationListObserver(TimeLocationFragment fragment, SearchResultAdapter searchResultAdapter, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
        this.adapter = searchResultAdapter;
    }

    /**
     * For example, if the location list receives an empty list while timeItems holds 4 entries,
     * the event carries false and the location title becomes GONE.
     */
    public final void applyList(List list) {
        switch (mode) {
            case 0: {
                // Clearing first makes each emission a full replacement rather than an append.
                fragment.locationItems.clear();
                TimeLocationFragment fragment = this.fragment;
                ArrayList locationItems = fragment.locationItems;
                locationItems.addAll(list);
                // Computed after addAll, so it reflects the new contents of this list and the
                // current contents of the other.
                EventBus.getDefault().post(new TimeLocationEmptyEvent(!fragment.timeItems.isEmpty() || !fragment.locationItems.isEmpty() ? false : true));
                if (list.isEmpty()) {
                    View view = fragment.locationTitleLayout;
                    view.setVisibility(8);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                View view2 = fragment.locationTitleLayout;
                view2.setVisibility(0);
                this.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                fragment.timeItems.clear();
                TimeLocationFragment fragment2 = this.fragment;
                ArrayList arrayList = fragment2.timeItems;
                arrayList.addAll(list);
                EventBus.getDefault().post(new TimeLocationEmptyEvent(!arrayList.isEmpty() || !fragment2.locationItems.isEmpty() ? false : true));
                if (list.isEmpty()) {
                    View view3 = fragment2.timeTitleLayout;
                    view3.setVisibility(8);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                View view4 = fragment2.timeTitleLayout;
                view4.setVisibility(0);
                this.adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches do the same thing; the mode is only used inside applyList.
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                applyList((List) obj);
                return unit;
            }
            default: {
                applyList((List) obj);
                return unit;
            }
        }
    }
}
