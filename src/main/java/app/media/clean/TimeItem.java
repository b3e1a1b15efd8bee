package app.media.clean;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One card of the memories (time) list. type picks the card: 0 on this day, 1 grouped, 2 featured
 * years, 3 a run of media taken close together, 4 the first run shown, 5 the title row and 6 the
 * "more" row. Types 0, 3, 4 and 6 show items; types 1 and 2 show groups, one list per group.
 */
public final class TimeItem {
    /**
     * Newest first by time.
     */
    public static final Comparator<TimeItem> ORDER = new Comparator<TimeItem>() {
        @Override
        public int compare(TimeItem first, TimeItem second) {
            return Long.compare(second.time, first.time);
        }
    };

    public int type;
    public List<MediaItem> items;
    public String title;
    public List<List<MediaItem>> groups;
    public long time;

    public TimeItem(int type, List items, String title, List groups, long time) {
        this.type = type;
        this.items = items;
        this.title = title;
        this.groups = groups;
        this.time = time;
    }

    /**
     * Each set bit of defaultsMask replaces the matching argument with its default: 0x2 items and
     * 0x8 groups with an empty list, 0x10 time with 0; the title (0x4) is always left null.
     */
    public TimeItem(int type, List items, List groups, long time, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            items = CollectionsKt.emptyList();
        }
        if ((defaultsMask & 8) != 0) {
            groups = CollectionsKt.emptyList();
        }
        if ((defaultsMask & 0x10) != 0) {
            time = 0L;
        }
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(groups, "groups");
        this.type = type;
        this.items = items;
        this.groups = groups;
        this.time = time;
    }
}
