/*
 * Adapts RecyclerView scroll callbacks to an AbsListView scroll listener. It translates scroll
 * states, and it reports the first visible position, the visible span and the item count only when
 * one of them changes.
 */
package app.ui.scroll;

import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;

/** Forwards RecyclerView scroll events to an AbsListView-style scroll listener. */
public final class ScrollBridge extends RecyclerView.OnScrollListener {
    public final AbsListView.OnScrollListener listener;

    /**
     * These hold the last reported values. An item count is never -1, so the first onScrolled
     * always reports.
     */
    public int lastFirstItem = -1;
    public int lastVisibleCount = -1;
    public int lastTotalCount = -1;

    public ScrollBridge(ListPreloader listener) {
        this.listener = listener;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int newState) {
        int mapped;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                mapped = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                mapped = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                mapped = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                break;
            default:
                // Any other state maps to Integer.MIN_VALUE and is still forwarded.
                mapped = Integer.MIN_VALUE;
        }
        // There is no AbsListView here, so null is passed as the view.
        listener.onScrollStateChanged(null, mapped);
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        // Assumes a LinearLayoutManager, since the cast throws otherwise, and an adapter that has
        // been set.
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        int firstItem = lm.findFirstVisibleItemPosition();
        int lastItem = lm.findLastVisibleItemPosition();
        // The span is the gap between the first and last visible positions; for example, 3 and 7
        // give 4.
        int visibleCount = Math.abs(firstItem - lastItem);
        int totalCount = rv.getAdapter().getItemCount();

        // Only notify when something actually changed since the last call.
        if (firstItem == lastFirstItem && visibleCount == lastVisibleCount && totalCount == lastTotalCount) {
            return;
        }

        listener.onScroll(null, firstItem, visibleCount, totalCount);

        // These are stored only after forwarding, so a later call with identical values is
        // skipped.
        lastFirstItem = firstItem;
        lastVisibleCount = visibleCount;
        lastTotalCount = totalCount;
    }
}
