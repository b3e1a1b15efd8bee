/*
 * A Kotlin one-argument callback that feeds data into a detail fragment, with mode choosing the
 * job. Mode 0 takes a new item list. An empty or null list finishes the activity. Otherwise the
 * callback replaces the fragment's items, refreshes the pager, moves to the saved item's new
 * position, and rebinds the page only when the current item differs from before. Any other mode
 * takes a page position, stores it, and moves the pager there without animation when it is in
 * range.
 */
package app.detail;

import android.app.Activity;

import app.media.clean.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DetailListCallback extends Lambda implements Function1 {
    public final int mode;
    public final DetailBaseFragment fragment;

    public DetailListCallback(DetailBaseFragment detailBaseFragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = detailBaseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        // Starts as 1 (changed) and is cleared when the item is judged unchanged.
        int itemChanged = 1;
        DetailBaseFragment detailFragment = this.fragment;
        switch (mode) {
            case 0:
                List newItems = (List) obj;
                if (newItems != null && !newItems.isEmpty()) {
                    MediaItem previousItem = detailFragment.getCurrentItem();
                    // The fragment's own list is cleared and refilled, not replaced.
                    ArrayList items = detailFragment.items;
                    items.clear();
                    items.addAll(newItems);
                    detailFragment.getPagerAdapter().refreshIds();
                    detailFragment.getPagerAdapter().notifyDataSetChanged();
                    // Taken before the saved item is looked up, to tell whether the position
                    // moved.
                    int previousIndex = detailFragment.currentIndex;
                    MediaItem mediaItem = detailFragment.savedItem;
                    if (mediaItem != null) {
                        // binarySearch is only valid if newItems is sorted by COMPARATOR. A
                        // negative result leaves the index where it was.
                        int binarySearch = Collections.binarySearch(newItems, mediaItem, MediaItem.COMPARATOR);
                        if (binarySearch >= 0 && binarySearch != detailFragment.currentIndex) {
                            detailFragment.currentIndex = binarySearch;
                            detailFragment.getViewPager().setCurrentItem(detailFragment.currentIndex, false);
                        }
                    }
                    // The item is compared only when the index stayed the same; a moved index has
                    // already changed the page through setCurrentItem above.
                    if (Math.abs(previousIndex - detailFragment.currentIndex) == 0) {
                        MediaItem currentItem = detailFragment.getCurrentItem();
                        // With no previous item nothing is rebound. Otherwise the item counts as
                        // unchanged when ids match and path, size, both dates, favorite, name and
                        // hidden flag are all equal; a null new path passes the path check. For
                        // example, a renamed file with the same id is rebound.
                        if (previousItem == null) {
                            itemChanged = 0;
                        } else if (currentItem != null && currentItem.id == previousItem.id) {
                            String str = currentItem.path;
                            if ((str == null || Intrinsics.areEqual(str, previousItem.path)) && currentItem.size == previousItem.size && currentItem.dateTaken == previousItem.dateTaken && currentItem.dateModified == previousItem.dateModified && currentItem.favorite == previousItem.favorite && Intrinsics.areEqual(currentItem.displayName, previousItem.displayName) && currentItem.isHidden == previousItem.isHidden) {
                                itemChanged = 0;
                            }
                        }
                        if (itemChanged != 0) {
                            detailFragment.currentIndex = detailFragment.currentIndex;
                            MediaItem currentItem2 = detailFragment.getCurrentItem();
                            // savedItem follows the item now shown, so the next list update
                            // searches for it.
                            detailFragment.savedItem = currentItem2;
                            detailFragment.prepareCurrentItem();
                            detailFragment.bindItem(currentItem2);
                        } else if (detailFragment.getViewPager().getCurrentItem() != detailFragment.currentIndex) {
                            detailFragment.getViewPager().setCurrentItem(detailFragment.currentIndex, false);
                        }
                    }
                } else {
                    // A null or empty list leaves nothing to show, so the page closes.
                    Activity activity = detailFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return unit;
            default:
                Integer position = (Integer) obj;
                Intrinsics.checkNotNull(position);
                // The index is stored even when out of range; only the pager move is guarded. For
                // example, position 5 with 5 items stores 5 but leaves the pager where it was.
                detailFragment.currentIndex = position.intValue();
                if (!detailFragment.items.isEmpty() && detailFragment.currentIndex >= 0 && detailFragment.currentIndex < detailFragment.items.size()) {
                    detailFragment.getViewPager().setCurrentItem(detailFragment.currentIndex, false);
                }
                return unit;
        }
    }
}
