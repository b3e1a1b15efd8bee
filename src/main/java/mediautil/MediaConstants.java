package mediautil;

import android.content.res.Resources;

import java.util.LinkedHashMap;

/**
 * Grid sizes shared by the media lists, filled once by GalleryRepository.
 */
public final class MediaConstants {
    // Per column count, how many cells of that size fit along the longest screen edge.
    public static final LinkedHashMap<Integer, Integer> sizeMap = new LinkedHashMap<>();
    // The gap between two cells in px (R.dimen.item_media_spacing).
    public static int itemSpacing;

    private MediaConstants() {
    }

    /**
     * The side in px of one square cell when columns cells and their gaps share the screen width
     * less padding px: on a 1080 px wide screen with 3 columns and 3 px gaps that is
     * (1080 - 0 - 6) / 3 = 358.
     */
    public static int itemSize(int columns, int padding) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        // The shorter edge is the width in portrait, so the size is the same in both orientations.
        int edge = Math.min(width, height);
        return Math.max(1, (edge - padding - itemSpacing * (columns - 1)) / columns);
    }
}
