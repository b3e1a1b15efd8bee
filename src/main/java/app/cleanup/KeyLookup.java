package app.cleanup;

import app.data.db.MediaDao;
import app.media.clean.AlbumSelection;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The search index over the media: every item is found by its dates (year, month, day; type 0), by
 * its place (address, locality, admin area, country, street; type 1, read from the geocoded rows of
 * the database) and by its text (label and album name; type 2). One AlbumSelection is made per
 * matching key.
 */
public final class KeyLookup {
    public final List<MediaItem> images;
    public final List<MediaItem> videos;
    public final MediaDao mediaDao;

    public KeyLookup(List<MediaItem> images, List<MediaItem> videos, MediaDao mediaDao) {
        this.images = images;
        this.videos = videos;
        this.mediaDao = mediaDao;
    }

    /**
     * The results for a typed keyword: each key that contains it, ignoring case, with the items
     * that have that key, in the order the keys are first met (dates, then places, then texts).
     * A blank keyword finds nothing.
     */
    public final ArrayList<AlbumSelection> findItems(String keyword) {
        String needle = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        LinkedHashMap<String, AlbumSelection> results = new LinkedHashMap<>();
        if (needle.isEmpty()) {
            return new ArrayList<>();
        }
        for (Object[] entry : keys()) {
            String key = (String) entry[1];
            if (key.toLowerCase(Locale.ROOT).contains(needle)) {
                int type = (Integer) entry[0];
                AlbumSelection result = results.get(type + "\n" + key);
                if (result == null) {
                    result = new AlbumSelection();
                    result.key = key;
                    result.title = key;
                    result.keyword = keyword;
                    result.type = type;
                    results.put(type + "\n" + key, result);
                }
                MediaItem item = (MediaItem) entry[2];
                // An item whose place fields repeat one name is counted once.
                if (result.items.isEmpty() || result.items.get(result.items.size() - 1) != item) {
                    add(result, item);
                }
            }
        }
        return new ArrayList<>(results.values());
    }

    /**
     * The one result for key itself (kind -1): every item with a date, place or text equal to key.
     * With no such item the result is empty.
     */
    public final AlbumSelection findItem(String key) {
        AlbumSelection result = new AlbumSelection();
        result.key = key;
        result.title = key;
        result.keyword = key;
        result.kind = -1;
        boolean typed = false;
        Set<MediaItem> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object[] entry : keys()) {
            MediaItem item = (MediaItem) entry[2];
            if (entry[1].equals(key) && seen.add(item)) {
                if (!typed) {
                    result.type = (Integer) entry[0];
                    typed = true;
                }
                add(result, item);
            }
        }
        return result;
    }

    private static void add(AlbumSelection result, MediaItem item) {
        result.items.add(item);
        result.totalCount++;
        if (item instanceof ImageItem) {
            result.imageCount++;
        } else if (item instanceof VideoItem) {
            result.videoCount++;
        }
    }

    /**
     * Every (type, key, item) triple, items newest first within each type.
     */
    private ArrayList<Object[]> keys() {
        ArrayList<MediaItem> all = new ArrayList<>(images);
        all.addAll(videos);
        Collections.sort(all, MediaItem.COMPARATOR);
        ArrayList<Object[]> keys = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (MediaItem item : all) {
            calendar.setTimeInMillis(item.dateTaken);
            String year = item.mediaYear != null ? item.mediaYear : String.valueOf(calendar.get(Calendar.YEAR));
            put(keys, 0, year, item);
            put(keys, 0, item.mediaMonth, item);
            put(keys, 0, item.mediaDay, item);
        }
        ArrayList<MediaItem> placed = new ArrayList<>(mediaDao.getImagesWithAddress());
        placed.addAll(mediaDao.getGeotaggedVideosWithAddress());
        Collections.sort(placed, MediaItem.COMPARATOR);
        for (MediaItem item : placed) {
            put(keys, 1, item.address, item);
            put(keys, 1, item.locality, item);
            put(keys, 1, item.admin, item);
            put(keys, 1, item.countryName, item);
            put(keys, 1, item.thoroughfare, item);
        }
        for (MediaItem item : all) {
            put(keys, 2, item.label, item);
            put(keys, 2, item.bucketDisplayName, item);
        }
        return keys;
    }

    private static void put(ArrayList<Object[]> keys, int type, String key, MediaItem item) {
        if (key != null && !key.trim().isEmpty()) {
            keys.add(new Object[]{type, key, item});
        }
    }
}
