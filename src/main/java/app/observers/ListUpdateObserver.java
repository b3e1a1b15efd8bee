package app.observers;

import app.search.SearchResultAdapter;
import app.timelocation.TimeLocationMoreFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Puts a loaded list on a grid whose adapter holds the fragment's list: kind 7 is
 * TimeLocationMoreFragment (all times or all places). The adapter keeps the same list object, so it
 * is refilled in place.
 */
public final class ListUpdateObserver extends Lambda implements Function1 {
    public final TimeLocationMoreFragment fragment;
    public final int kind;
    public final SearchResultAdapter adapter;

    public ListUpdateObserver(TimeLocationMoreFragment fragment, int kind, SearchResultAdapter adapter) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object value) {
        if (value != null) {
            fragment.moreItems.clear();
            fragment.moreItems.addAll((List) value);
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
