/*
 * Lets a user select grid items by dragging across a RecyclerView. startDrag() reports the start
 * item as selected and sets selecting, which makes onInterceptTouchEvent() claim later events.
 * onTouchEvent() maps each move to the adapter position under the pointer and reports changes
 * through onSelectionChanged(). It either toggles each newly entered item (PATH) or keeps the span
 * between the start item and the pointer selected (RANGE). It also posts or removes
 * autoScrollRunnable as the pointer enters or leaves a band at either edge. Up or cancel calls
 * stopAutoScroll(), ending the gesture; all of this state lives in fields shared across these
 * calls.
 */
package app.selection;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gallery.photos.quickpic.album.R;

import app.media.clean.ListItem;
import app.media.clean.MediaItem;

import timeline.HomeTimelineFragment;
import timeline.MultiSelector;

import app.adapter.MultiTypeListener;

import app.decoration.BaseMediaFragment;

public final class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {
    public final MultiTypeListener selectionCallback;
    /**
     * Edge band height in pixels, from a dimension resource; bands are computed and checked only
     * when it is above -1.
     */
    public final int hotspotHeight;
    public final Handler handler;
    public final int autoScrollDelay;

    public final AutoScrollRunnable autoScrollRunnable;

    public final DragMode dragMode;

    /**
     * Recomputed on each intercepted event: the top band spans y 0..topHotspotBottom and the
     * bottom band bottomHotspotTop..bottomHotspotBottom. With hotspotHeight 100 and measured
     * height 1000, they are 100, 900 and 1000.
     */
    public int topHotspotBottom;
    public int bottomHotspotTop;
    public int bottomHotspotBottom;

    /**
     * Which band the pointer is in, so the runnable is posted once on entry rather than on every
     * move inside a band.
     */
    public boolean inTopHotspot;

    public boolean inBottomHotspot;
    public boolean scrolling;

    /**
     * True from a successful startDrag() until stopAutoScroll(); only while it is true are events
     * intercepted.
     */
    public boolean selecting;

    /**
     * Position handled by the last move, so further moves over the same item do nothing; -1 means
     * none.
     */
    public int lastDraggedIndex;
    /**
     * Anchor of a RANGE gesture, the position passed to startDrag(); -1 when the start item was
     * rejected.
     */
    public int lastSelectedIndex;
    /**
     * Widest positions reached since the gesture began or last returned to the anchor; -1 until
     * the first move.
     */
    public int minSelectedIndex;
    public int maxSelectedIndex;

    public RecyclerView recyclerView;
    public int selectionEnd;

    public DragSelectTouchListener(Context context, MultiTypeListener callback) {
        this.selectionCallback = callback;
        this.handler = new Handler();
        this.autoScrollRunnable = new AutoScrollRunnable(this);

        this.hotspotHeight = context.getResources().getDimensionPixelSize(R.dimen.defaultHotspotHeight);
        this.dragMode = DragMode.RANGE;

        // Starting at -1 means the first move is never taken for a repeat of an earlier position.
        this.lastDraggedIndex = -1;
        this.autoScrollDelay = 15;
    }

    /**
     * Claims events only while selecting and the adapter's getItemCount() is nonzero; a null adapter never
     * claims. While claiming, it stores the view height and recomputes the hotspot bands.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        RecyclerView.Adapter adapter = view.getAdapter();
        boolean isEmpty = (adapter == null || adapter.getItemCount() == 0);
        final boolean intercept = selecting && !isEmpty;

        if (intercept) {
            this.recyclerView = view;
            this.selectionEnd = view.getHeight();

            view.getMeasuredHeight();

            int hotspotHeightLocal = hotspotHeight;
            if (hotspotHeightLocal > -1) {
                topHotspotBottom = hotspotHeightLocal + 0;
                bottomHotspotTop = view.getMeasuredHeight() - hotspotHeightLocal - 0;
                bottomHotspotBottom = view.getMeasuredHeight() - 0;
            }
        }

        // Ending on up here clears selecting and any pending auto-scroll as soon as the
        // interceptor sees the release.
        if (intercept && event.getAction() == MotionEvent.ACTION_UP) {
            stopAutoScroll();
        }

        return intercept;
    }

    /**
     * Ends the gesture: afterwards onInterceptTouchEvent() returns false until startDrag() runs
     * again. Anchor and min/max are left for startDrag() to reset.
     */
    public final void stopAutoScroll() {
        selecting = false;
        inTopHotspot = false;
        inBottomHotspot = false;
        handler.removeCallbacks(autoScrollRunnable);
        if (scrolling) scrolling = false;
    }

    @Override
    public final void onTouchEvent(RecyclerView view, MotionEvent event) {
        int action = event.getAction();

        View item = view.findChildViewUnder(event.getX(), event.getY());
        // -1 when no child lies under the pointer, such as a gap between items; such moves change
        // no selection but still drive the band logic.
        int position = item == null ? -1 : view.getChildAdapterPosition(item);

        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_UP:
                stopAutoScroll();
                break;

            case MotionEvent.ACTION_MOVE:
                int hotspot = hotspotHeight;
                int offset = 0;

                // Start auto-scroll when the pointer enters a hotspot, stop it when it leaves both.
                if (hotspot > -1) {
                    // Example with bands 0..100 and 900..1000: moves at y 950 then 960 post the
                    // runnable once, a move to 50 switches bands and reposts it, and a move to 500
                    // removes it.
                    if (y < offset || y > (offset + topHotspotBottom)) {
                        if (y >= (bottomHotspotTop + offset) && y <= (bottomHotspotBottom + offset)) {
                            inTopHotspot = false;
                            if (!inBottomHotspot) {
                                inBottomHotspot = true;
                                handler.removeCallbacks(autoScrollRunnable);
                                handler.postDelayed(autoScrollRunnable, 0L);
                                if (!scrolling) scrolling = true;
                            }
                        } else if (inTopHotspot || inBottomHotspot) {
                            handler.removeCallbacks(autoScrollRunnable);
                            if (scrolling) scrolling = false;
                            inTopHotspot = false;
                            inBottomHotspot = false;
                        }
                    } else {
                        inBottomHotspot = false;
                        if (!inTopHotspot) {
                            inTopHotspot = true;
                            handler.removeCallbacks(autoScrollRunnable);
                            handler.postDelayed(autoScrollRunnable, 0L);
                            if (!scrolling) scrolling = true;
                        }
                    }
                }

                // Each item is toggled once as the pointer enters it: its current selected state
                // is read from the target and the opposite is reported.
                if (dragMode == DragMode.PATH && position != -1) {
                    if (lastDraggedIndex == position) return;
                    lastDraggedIndex = position;

                    boolean isActive = false;
                    MultiTypeListener callback = (MultiTypeListener) selectionCallback;

                    // Kind 0 targets a BaseMediaFragment, where only a MediaItem is looked up in
                    // selectedItems. Other kinds ask a HomeTimelineFragment's MultiSelector. A
                    // missing item counts as unselected, so it is reported selected.
                    switch (callback.kind) {
                        case 0: {
                            final BaseMediaFragment fragment = (BaseMediaFragment) callback.target;
                            final int startIndex = BaseMediaFragment.startIndex;

                            ListItem item2 = fragment.getAdapter().getItemAt(lastDraggedIndex);
                            if (item2 != null && item2 instanceof MediaItem) {
                                isActive = fragment.selectedItems.contains(item2);
                            }
                            break;
                        }
                        default: {
                            HomeTimelineFragment fragment2 = (HomeTimelineFragment) callback.target;
                            MediaItem mediaTimelineItem = fragment2.timelineProvider.getItem(lastDraggedIndex);
                            if (mediaTimelineItem != null) {
                                isActive = ((MultiSelector) fragment2.getSelectionViewModel().selector).isSelected(mediaTimelineItem);
                            }
                            break;
                        }
                    }

                    callback.onSelectionChanged(lastDraggedIndex, !isActive);
                } else if (dragMode == DragMode.RANGE && position != -1 && lastDraggedIndex != position) {
                    final MultiTypeListener callback = (MultiTypeListener) selectionCallback;
                    lastDraggedIndex = position;

                    // min and max only widen during the gesture, so the clearing loops below also
                    // cover items passed earlier. onSelectionChanged() can therefore get repeats
                    // for positions already in that state.
                    if (minSelectedIndex == -1) {
                        minSelectedIndex = position;
                    }
                    if (maxSelectedIndex == -1) {
                        maxSelectedIndex = position;
                    }
                    if (position > maxSelectedIndex) {
                        maxSelectedIndex = position;
                    }
                    if (position < minSelectedIndex) {
                        minSelectedIndex = position;
                    }

                    // Example with anchor 5: moving to 6, then 8, selects 5..6, then 5..8 (min 6,
                    // max 8). Back to 7 selects 5..7 and clears 8; to 3 sets min 3, selects 3..5
                    // and clears 6..8. Back to 5 clears 3, 4 and 6..8.
                    int lastSelected = lastSelectedIndex;
                    int min = minSelectedIndex;
                    int max = maxSelectedIndex;

                    if (lastSelected == position) {
                        for (int index = min; index <= max; index++) {
                            if (index != lastSelected) {
                                callback.onSelectionChanged(index, false);
                            }
                        }
                    } else if (position < lastSelected) {
                        for (int index = position; index <= lastSelected; index++) {
                            callback.onSelectionChanged(index, true);
                        }

                        if (min > -1 && min < position) {
                            for (int index = min; index < position; index++) {
                                if (index != lastSelected) {
                                    callback.onSelectionChanged(index, false);
                                }
                            }
                        }

                        if (max > -1) {
                            for (int index = lastSelected + 1; index <= max; index++) {
                                callback.onSelectionChanged(index, false);
                            }
                        }
                    } else {
                        for (int index = lastSelected; index <= position; index++) {
                            callback.onSelectionChanged(index, true);
                        }

                        if (max > -1 && max > position) {
                            for (int index = position + 1; index <= max; index++) {
                                if (index != lastSelected) {
                                    callback.onSelectionChanged(index, false);
                                }
                            }
                        }

                        if (min > -1) {
                            for (int index = min; index < lastSelected; index++) {
                                callback.onSelectionChanged(index, false);
                            }
                        }
                    }

                    // Back on the anchor, the extent collapses to it, so the next move starts
                    // tracking afresh.
                    if (lastSelectedIndex == lastDraggedIndex) {
                        minSelectedIndex = lastDraggedIndex;
                        maxSelectedIndex = lastDraggedIndex;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                stopAutoScroll();
                break;

            default:
                break;
        }
    }

    /**
     * Disallow requests are ignored; only selecting decides interception in onInterceptTouchEvent().
     */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Ignored while a gesture is running; otherwise resets tracking and stops any auto-scroll
     * before checking the item.
     */
    public final void startDrag(final int position) {
        if (selecting) return;

        lastDraggedIndex = -1;
        minSelectedIndex = -1;
        maxSelectedIndex = -1;

        handler.removeCallbacks(autoScrollRunnable);
        if (scrolling) scrolling = false;

        inTopHotspot = false;
        inBottomHotspot = false;

        // A position starts a gesture only if it holds a MediaItem (kind 0) or a non-null timeline
        // item (other kinds). Otherwise selecting stays false and nothing is reported.
        boolean hasItem = true;
        MultiTypeListener listener = (MultiTypeListener) this.selectionCallback;

        switch (listener.kind) {
            case 0: {
                final BaseMediaFragment fragment = (BaseMediaFragment) listener.target;
                ListItem selected = fragment.getAdapter().getItemAt(position);
                hasItem = (selected instanceof MediaItem);
                break;
            }
            default:
                final HomeTimelineFragment fragment2 = (HomeTimelineFragment) listener.target;
                MediaItem timelineItem = fragment2.timelineProvider.getItem(position);
                hasItem = (timelineItem != null);
                break;
        }

        if (!hasItem) {
            selecting = false;
            lastSelectedIndex = -1;
            return;
        }

        // lastDraggedIndex is set to the anchor, so a RANGE move still over the start item is
        // skipped.
        listener.onSelectionChanged(position, true);

        selecting = true;
        lastSelectedIndex = position;
        lastDraggedIndex = position;
    }
}
