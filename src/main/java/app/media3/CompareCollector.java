package app.media3;

import app.cleanup.DataHolder;
import app.data.db.MediaDaoImpl;
import app.media.clean.MediaItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Carries the lists one diff dispatch fills, plus the owning processor. MediaProcessor passes mode
 * 0 for images and 1 for videos.
 */
public final class CompareCollector {
    public final int mode;
    public final List added;
    public final List source;
    public final List changed;
    public final List removed;
    public final DataHolder processor;
    public final List extra;

    public CompareCollector(ArrayList arrayList, List list, ArrayList arrayList2, ArrayList arrayList3, DataHolder dataHolder, ArrayList arrayList4, int mode) {
        this.mode = mode;
        this.added = arrayList;
        this.source = list;
        this.changed = arrayList2;
        this.removed = arrayList3;
        this.processor = dataHolder;
        this.extra = arrayList4;
    }

    /**
     * Diffs the stored rows against source, pairing items by id: a source item without a stored
     * row goes to added, one whose stored row is not equal to it goes to changed, and a stored row
     * left without a source item goes to removed, its featured row (if any) to extra.
     */
    public final void compare(List stored) {
        HashMap<Integer, MediaItem> storedById = new HashMap<>();
        for (Object row : stored) {
            storedById.put(((MediaItem) row).id, (MediaItem) row);
        }
        for (Object element : source) {
            MediaItem item = (MediaItem) element;
            MediaItem row = storedById.remove(item.id);
            if (row == null) {
                added.add(item);
            } else if (!row.equals(item)) {
                changed.add(item);
            }
        }
        MediaDaoImpl dao = (MediaDaoImpl) ((MediaProcessor) processor).database;
        for (MediaItem row : storedById.values()) {
            removed.add(row);
            MediaItem featured = mode == 0 ? dao.findFeaturedImageById(row.id) : dao.findFeaturedVideoById(row.id);
            if (featured != null) {
                extra.add(featured);
            }
        }
    }
}
