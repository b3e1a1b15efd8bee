package app.media.clean;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * A page of list rows posted to a screen, with the full list it was cut from and the number of
 * images and videos among the rows.
 */
public final class CountResult {
    public final List items;
    public final List allItems;
    public int imageCount;
    public int videoCount;

    public CountResult(List items) {
        this(items, null, 0);
    }

    /**
     * defaultsMask is the caller's mask of the arguments it left at their defaults; a list left out
     * is empty.
     */
    public CountResult(List items, List allItems, int defaultsMask) {
        this.items = items != null ? items : CollectionsKt.emptyList();
        this.allItems = allItems != null ? allItems : CollectionsKt.emptyList();
    }
}
