package app.media.events;

/**
 * A photo taken from a picker's camera tile has been scanned into MediaStore; screens that list
 * media may reload.
 */
public final class MediaScannedEvent {
}
