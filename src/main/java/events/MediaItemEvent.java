/*
 * Pairs a list position with a media item; the constructor throws on a null item, and equality is
 * by identity.
 */
package events;

import app.media.clean.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemEvent {
    public final MediaItem mediaItem;

    public final int position;

    public MediaItemEvent(int position, MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        this.position = position;
        this.mediaItem = mediaItem;
    }
}
