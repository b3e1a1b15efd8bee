package events;

import app.media.clean.MediaItem;

public final class MediaItemEvent {
    public final MediaItem mediaItem;

    public final int position;

    /**
     * position is stored as given; no range check is made.
     */
    public MediaItemEvent(int position, MediaItem mediaItem) {
        qf.c_2.i(mediaItem, "mediaItem");
        this.position = position;
        this.mediaItem = mediaItem;
    }
}
