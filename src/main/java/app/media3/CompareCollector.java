package app.media3;

import app.cleanup.DataHolder;

import java.util.ArrayList;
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
}
