package app.media.clean;

import java.util.ArrayList;

/**
 * One search result: the media found for a key, with the title and keyword it was found by.
 * type picks the icon: 1 a place, 2 a text, any other value a date. kind -1 looks up one item by
 * key, any other kind every item with the key.
 */
public final class AlbumSelection {
    public String key;
    public int kind;
    public int type;
    public String title;
    public String keyword;
    public final ArrayList<MediaItem> items = new ArrayList<>();
    public int totalCount;
    public int imageCount;
    public int videoCount;
}
