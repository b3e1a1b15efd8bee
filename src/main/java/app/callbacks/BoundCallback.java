package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import app.media.clean.AlbumSelection;
import app.search.SearchResultAdapter;
import app.search.SearchResultFragment;
import app.search.SharedState;

import gallery.photos.quickpic.album.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * SearchResultFragment's observers. Kind 6 takes the suggestions for the typed text (a list of
 * AlbumSelection: each date, place or text that contains it) into the list; kind 7 takes the items
 * whose date, place or text is the typed text (one AlbumSelection): their count, the grid and the
 * "more" page. With neither, the no-results view shows.
 */
public final class BoundCallback extends Lambda implements Function1 {
    public final SearchResultFragment fragment;
    public final int kind;
    public final SearchResultAdapter adapter;

    public BoundCallback(SearchResultFragment fragment, int kind, SearchResultAdapter adapter) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object value) {
        SearchResultFragment fragment = this.fragment;
        if (kind == 6) {
            fragment.searchResults.clear();
            if (value != null) {
                fragment.searchResults.addAll((List) value);
            }
            adapter.notifyDataSetChanged();
        } else {
            AlbumSelection selection = (AlbumSelection) value;
            fragment.selectedItem = selection;
            int count = selection != null ? selection.totalCount : 0;
            fragment.resultCountText.setText(fragment.getString(R.string.search_result_count, count));
            SharedState.sharedState.setValue(selection != null ? new ArrayList(selection.items) : new ArrayList());
            fragment.resultContainer.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            Function1 action = fragment.pendingSuccess;
            if (selection != null && action != null && TextUtils.equals(selection.key, fragment.searchText)) {
                fragment.pendingSuccess = null;
                action.invoke(selection.items);
            }
        }
        AlbumSelection selected = fragment.selectedItem;
        boolean none = fragment.searchResults.isEmpty() && (selected == null || selected.totalCount == 0);
        fragment.noResultLayout.setVisibility(none ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
