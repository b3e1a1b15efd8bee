package app.selection;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the list while a drag-select pointer rests in the top or bottom hotspot band, and
 * posts itself again until the pointer leaves the band or the drag ends.
 */
public final class AutoScrollRunnable implements Runnable {
    public final DragSelectTouchListener listener;

    public AutoScrollRunnable(DragSelectTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DragSelectTouchListener owner = listener;
        RecyclerView recyclerView = owner.recyclerView;
        if (recyclerView == null || !owner.scrolling) {
            return;
        }
        int step = Math.max(1, owner.hotspotHeight / 6);
        if (owner.inTopHotspot) {
            recyclerView.scrollBy(0, -step);
        } else if (owner.inBottomHotspot) {
            recyclerView.scrollBy(0, step);
        } else {
            return;
        }
        owner.handler.postDelayed(this, owner.autoScrollDelay);
    }
}
