package app.album.select;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.Intrinsics;

import app.viewcompat.ElevationHelper;
import app.viewcompat.LayoutDirectionHelper;
import app.viewcompat.MediaRepository;

import gallery.photos.quickpic.album.R;

import java.util.WeakHashMap;

/**
 * Drag-only touch callback for the selected-items strip: lifts the dragged row above its siblings
 * and caps auto-scroll speed.
 */
public final class ItemTouchCallback {

    public static final v0.d_2 dragScrollInterpolator = new v0.d_2(2);

    public static final v0.d_2 dragViewScrollCapInterpolator = new v0.d_2(1);

    public final MediaSelectFragment callback;

    public int lastDragFlags;

    public int lastSwipeFlags;

    /**
     * -1 means not yet read from resources; computeScrollDelta fills it on first use and reuses it
     * afterwards.
     */
    public int maxDragScrollPerFrame;

    public ItemTouchCallback(MediaSelectFragment callback) {
        this.callback = callback;
        this.maxDragScrollPerFrame = -1;
    }

    /**
     * Undoes onChildDraw: restores the saved elevation, clears the tag so the next drag saves a
     * fresh one, and removes any translation.
     */
    public static void clearView(RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float originalElevation = (Float) tag;
            WeakHashMap weakHashMap = MediaRepository.animatorMap;
            ElevationHelper.setElevation(view, originalElevation);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    /**
     * Returns the same flags for every holder, whatever its position or type.
     */
    public static int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(rv, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        WeakHashMap weakHashMap = MediaRepository.animatorMap;
        LayoutDirectionHelper.getLayoutDirection(rv);
        // Drag flags LEFT | RIGHT, no swipe flags.
        return 786444;
    }

    /**
     * Lifts the row only on the first active frame, while the tag is still empty; later frames see
     * the tag and only translate.
     */
    public static void onChildDraw(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        if (isCurrentlyActive && itemView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            WeakHashMap weakHashMap = MediaRepository.animatorMap;
            float originalElevation = ElevationHelper.getElevation(itemView);
            int childCount = recyclerView.getChildCount();
            // Starts at 0, so the dragged row ends at elevation 1 or more even if every sibling is
            // lower.
            float f = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                if (child != itemView) {
                    WeakHashMap map = MediaRepository.animatorMap;
                    float elevation = ElevationHelper.getElevation(child);
                    if (elevation > f) {
                        f = elevation;
                    }
                }
            }
            ElevationHelper.setElevation(itemView, f + 1.0f);
            // Saved after raising the row; clearView reads this tag to put the original elevation
            // back.
            itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }
        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
    }

    /**
     * Auto-scroll step for one frame while a dragged row sits past the list edge, scaled by
     * overshoot and by how long scrolling has lasted.
     */
    public final int computeScrollDelta(RecyclerView recyclerView, int size, int throttledScrollSize, long elapsedMsSinceStartScroll) {

        int maxScrollPerFrame = this.maxDragScrollPerFrame;
        if (this.maxDragScrollPerFrame == -1) {
            Resources resources = recyclerView.getResources();
            maxScrollPerFrame = resources.getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);

            this.maxDragScrollPerFrame = maxScrollPerFrame;
        }

        int sign = (int) Math.signum(throttledScrollSize);
        int absThrottledScroll = Math.abs(throttledScrollSize);


        // Overshoot as a fraction of the row size, capped at 1: a 250 px overshoot on a 100 px row
        // gives 1.0, a 50 px overshoot gives 0.5.
        float outOfBoundsRatio = Math.min(1.0F, absThrottledScroll * 1.0F / size);
        int cappedScroll = (int) (sign * maxScrollPerFrame * dragScrollInterpolator.getInterpolation(outOfBoundsRatio));
        float timeRatio = 1.0F;
        // The speed ramps up over the first 2 s: 500 ms gives 0.25, and anything past 2000 ms uses
        // the full 1.0.
        if (elapsedMsSinceStartScroll <= 2000L) {
            timeRatio = (float) elapsedMsSinceStartScroll / 2000.0F;
        }
        int value = (int) (cappedScroll * dragViewScrollCapInterpolator.getInterpolation(timeRatio));
        // A zero step becomes one pixel, +1 for a positive throttled size and -1 otherwise, so an
        // active edge-scroll never stalls.
        if (value == 0) {
            value = throttledScrollSize > 0 ? 1 : -1;
        }
        return value;
    }
}
