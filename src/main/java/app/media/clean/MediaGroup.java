package app.media.clean;

import java.util.ArrayList;

/**
 * The media of one bucket, ordered by bucket name.
 */
public final class MediaGroup implements Comparable<MediaGroup> {
    public final int bucketId;
    public final String name;
    public final ArrayList<MediaItem> items = new ArrayList<>();
    public int itemCount;

    /**
     * defaultsMask is the caller's mask of the fields it left at their defaults; the items start
     * empty and the count at 0.
     */
    public MediaGroup(int bucketId, String name, int defaultsMask) {
        this.bucketId = bucketId;
        this.name = name;
    }

    @Override
    public int compareTo(MediaGroup other) {
        String otherName = other.name;
        if (name == null) {
            return otherName == null ? 0 : -1;
        }
        return otherName == null ? 1 : name.compareTo(otherName);
    }
}
