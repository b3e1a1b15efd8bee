package app.media.clean;

import java.util.ArrayList;

/**
 * A group of media sharing one key, such as a place: the key, a cover, the media and their
 * counts and total size. kind tells how the group was built (0 by time, otherwise by location).
 */
public final class FavoriteSelection {
    // Identifies the group and is shown as its name.
    public String key;
    public int kind;
    public MediaItem cover;
    public final ArrayList<MediaItem> items = new ArrayList<>();
    public int totalCount;
    public int imageCount;
    public int videoCount;
    public long totalSize;
    public long timestamp;

    /**
     * defaultsMask is the caller's mask of the fields it left at their defaults; every field not
     * passed here starts empty or at 0.
     */
    public FavoriteSelection(String key, int kind, MediaItem cover, int defaultsMask) {
        this.key = key;
        this.kind = kind;
        this.cover = cover;
    }
}
