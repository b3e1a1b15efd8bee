/*
 * Drives drag-to-reorder for the strip of picked items in a MediaSelectFragment. Swiping is not
 * allowed. When a drag starts, onChildDraw lifts the dragged row above every sibling and keeps its
 * old elevation in a view tag. clearView puts that elevation back and zeroes the translation.
 * onMove reorders callback.selectedItems and tells the adapter. interpolateOutOfBoundsScroll sets
 * the auto-scroll speed when a row is held past the list edge, using the two easing curves below
 * and a per-frame cap read once from resources.
 */
package app.album.select;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import gallery.photos.quickpic.album.R;


public final class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Quintic ease-in curve: a small overshoot scrolls very slowly, for example t = 0.5 gives
     * 0.03125 and t = 1 gives 1.
     */
    public static final Interpolator dragScrollInterpolator = t -> t * t * t * t * t;

    /**
     * Quintic ease-out curve used to ramp speed over time: t = 0.5 gives 1 - 0.03125 = 0.96875, so
     * the speed is almost full after half the ramp.
     */
    public static final Interpolator dragViewScrollCapInterpolator = t -> (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) * (t - 1.0f) + 1.0f;

    public final MediaSelectFragment callback;

    public int lastDragFlags;

    public int lastSwipeFlags;

    /**
     * -1 means not yet read from resources; interpolateOutOfBoundsScroll fills it on first use and reuses it
     * afterwards.
     */
    public int maxDragScrollPerFrame;

    public ItemTouchCallback(MediaSelectFragment callback) {
        this.callback = callback;
        this.maxDragScrollPerFrame = -1;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // Only onChildDraw sets this tag, at the start of a drag; if the tag is missing, the
        // elevation was never changed and is left as it is.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float originalElevation = (Float) tag;
            ViewCompat.setElevation(view, originalElevation);
        }
        // Clearing the tag lets the next drag of this recycled view store its elevation again.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(rv, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The returned 786444 is (12 << 16) | 12: LEFT (4) plus RIGHT (8) in the drag byte and in
        // the idle byte, with the swipe byte at zero.
        ViewCompat.getLayoutDirection(rv);
        // Drag flags LEFT | RIGHT, no swipe flags.
        return 786444;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // The null tag check means elevation is raised once per drag, not on every frame, so
        // repeated draws don't keep adding to it.
        if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            float originalElevation = ViewCompat.getElevation(itemView);
            int childCount = recyclerView.getChildCount();
            float f = 0.0f;
            // Takes the highest elevation among the other children; if the siblings sit at 0 and
            // 4, the dragged row gets 5 and draws on top.
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                if (child != itemView) {
                    float elevation = ViewCompat.getElevation(child);
                    if (elevation > f) {
                        f = elevation;
                    }
                }
            }
            ViewCompat.setElevation(itemView, f + 1.0f);
            itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }
        // The translation follows the finger offsets; clearView sets both back to zero when the
        // drag ends.
        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int size, int throttledScrollSize, int totalSize, long elapsedMsSinceStartScroll) {

        int maxScrollPerFrame = this.maxDragScrollPerFrame;
        // The pixel cap is read from resources only on the first call; after that the cached field
        // is used.
        if (this.maxDragScrollPerFrame == -1) {
            Resources resources = recyclerView.getResources();
            maxScrollPerFrame = resources.getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);

            this.maxDragScrollPerFrame = maxScrollPerFrame;
        }

        int sign = (int) Math.signum(throttledScrollSize);
        int absThrottledScroll = Math.abs(throttledScrollSize);


        // Overshoot as a share of the view size, capped at 1. Example: 50 px past the edge of a
        // 100 px view gives 0.5, eased to 0.03125, and with a 20 px cap that is (int) 0.625 = 0.
        float outOfBoundsRatio = Math.min(1.0F, absThrottledScroll * 1.0F / size);
        int cappedScroll = (int) (sign * maxScrollPerFrame * dragScrollInterpolator.getInterpolation(outOfBoundsRatio));
        float timeRatio = 1.0F;
        // The speed ramps up over the first 2000 ms. At 1000 ms the ratio is 0.5 and the speed
        // factor is 0.96875; from 2000 ms on the factor is 1.
        if (elapsedMsSinceStartScroll <= 2000L) {
            timeRatio = (float) elapsedMsSinceStartScroll / 2000.0F;
        }
        int value = (int) (cappedScroll * dragViewScrollCapInterpolator.getInterpolation(timeRatio));
        // A zero result becomes one pixel in the overshoot's direction, so the 0 from the example
        // above still scrolls 1 px. When throttledScrollSize is 0 itself, this returns -1.
        if (value == 0) {
            value = throttledScrollSize > 0 ? 1 : -1;
        }
        return value;
    }

    /**
     * A dragged row of the picked strip trades places with the row it is dragged over, in the
     * selection as on screen, so the picks come back in the new order.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        ArrayList selectedItems = this.callback.selectedItems;
        // A holder that is no longer bound reports -1. That position, or one outside
        // selectedItems, makes the move fail and leaves the list unchanged.
        if (from < 0 || to < 0 || from >= selectedItems.size() || to >= selectedItems.size()) {
            return false;
        }
        // Remove and then insert shifts every item in between. For example, [A, B, C] moved from 0
        // to 2 becomes [B, C, A], which is what notifyItemMoved(0, 2) shows on screen.
        selectedItems.add(to, selectedItems.remove(from));
        recyclerView.getAdapter().notifyItemMoved(from, to);
        return true;
    }

    /** No swipe flags: rows are never swiped away. */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
