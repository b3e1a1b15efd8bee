package app.selection;

import app.media.clean.MediaItem;

/**
 * One slot of the timed picker (SelectWithTimeFragment): its index, the clip length it asks for
 * in milliseconds (-1: any), the label shown for it ("1.50m", "3s") and the item put into it.
 */
public final class SelectItem {
    public final int index;
    public final long time;
    public final String label;
    public MediaItem mediaItem;

    public SelectItem(int index, long time, String label) {
        this.index = index;
        this.time = time;
        this.label = label;
    }
}
