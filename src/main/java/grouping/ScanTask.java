package grouping;

import app.media.clean.FavoriteSelection;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Groups images and videos by the year they were taken: the time row of the search screen and
 * the kind-0 groups that ResolveItemFromLibrary looks up again.
 */
public final class ScanTask {
    public final List<MediaItem> images;
    public final List<MediaItem> videos;

    public ScanTask(List<MediaItem> images, List<MediaItem> videos) {
        this.images = images;
        this.videos = videos;
    }

    /**
     * One group per year, newest year first, each with its items newest first, its counts and
     * total size; the newest item is the cover. The key is the item's mediaYear, or the year of
     * dateTaken when that is not set.
     */
    public final ArrayList<FavoriteSelection> buildGroups() {
        ArrayList<MediaItem> all = new ArrayList<>(images);
        all.addAll(videos);
        Collections.sort(all, MediaItem.COMPARATOR);
        LinkedHashMap<String, FavoriteSelection> groups = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (MediaItem item : all) {
            String key = item.mediaYear;
            if (key == null) {
                calendar.setTimeInMillis(item.dateTaken);
                key = String.valueOf(calendar.get(Calendar.YEAR));
            }
            FavoriteSelection group = groups.get(key);
            if (group == null) {
                group = new FavoriteSelection(key, 0, item, 206);
                groups.put(key, group);
            }
            group.items.add(item);
            group.totalCount++;
            if (item instanceof ImageItem) {
                group.imageCount++;
            } else if (item instanceof VideoItem) {
                group.videoCount++;
            }
            group.totalSize += (long) item.size;
            group.timestamp = Math.max(group.timestamp, item.dateTaken);
        }
        return new ArrayList<>(groups.values());
    }
}
