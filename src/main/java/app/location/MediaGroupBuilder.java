/*
 * Groups geotagged images and videos into FavoriteSelection entries, one per distinct address
 * string, in the order each address first appears after sorting. Items come from the DAO, are
 * merged and sorted with MediaItem.COMPARATOR, and are then tallied per group by total count,
 * image count, video count and summed size.
 */
package app.location;

import android.util.Log;

import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;

import app.media.clean.FavoriteSelection;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class MediaGroupBuilder {
    public final MediaDao mediaDao;

    public MediaGroupBuilder(MediaDao mediaDao) {
        Intrinsics.checkNotNullParameter(mediaDao, "mAppMediaDao");
        this.mediaDao = mediaDao;
    }

    public final ArrayList<FavoriteSelection> groupByLocation() {
        MediaDao dao = this.mediaDao;
        ArrayList<FavoriteSelection> arrayList = new ArrayList<>();
        try {
            // Requires the DAO to be a MediaDaoImpl; any other implementation fails this cast with
            // a ClassCastException, which the catch below does not handle.
            ArrayList<MediaItem> images = ((MediaDaoImpl) dao).getImagesWithAddress();
            ArrayList<VideoItem> videos = ((MediaDaoImpl) dao).getGeotaggedVideosWithAddress();
            ArrayList allItems = new ArrayList();
            allItems.addAll(images);
            allItems.addAll(videos);
            // Sorting first fixes the order of items within each group and decides which item
            // creates a group and is passed to its constructor.
            Collections.sort(allItems, MediaItem.COMPARATOR);
            HashMap hashMap = new HashMap();
            Iterator it = allItems.iterator();
            while (it.hasNext()) {
                MediaItem mediaItem = (MediaItem) it.next();
                String address = mediaItem.address;
                // Items without an address are skipped and appear in no group.
                if (address != null) {
                    FavoriteSelection favoriteSelection = (FavoriteSelection) hashMap.get(address);
                    if (favoriteSelection == null) {
                        favoriteSelection = new FavoriteSelection(address, 1, mediaItem, 206);
                        arrayList.add(favoriteSelection);
                        hashMap.put(address, favoriteSelection);
                    }
                    // Also runs for a group just created, so the creating item is tallied here
                    // like every later one.
                    favoriteSelection.items.add(mediaItem);
                    favoriteSelection.totalCount++;
                    if (mediaItem instanceof ImageItem) {
                        favoriteSelection.imageCount++;
                    } else if (mediaItem instanceof VideoItem) {
                        favoriteSelection.videoCount++;
                    }
                    favoriteSelection.totalSize += (long) mediaItem.size;
                }
            }
        } catch (IllegalStateException e) {
            Log.e("AddressProcessor", "getLocationImage error: " + e);
        }
        return arrayList;
    }
}
