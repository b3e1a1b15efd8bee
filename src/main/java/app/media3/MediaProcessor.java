/*
 * Syncs the media database with a scanned list, with mode choosing the task. Modes 0 and 2 diff
 * the scanned images or videos against the visible stored ones through CompareCollector. They then
 * update changed rows, delete removed rows and their featured rows, insert new items in a
 * transaction, and return the inserted items. Mode 1 and any other mode ignore the list's content
 * and delete stored images or videos whose file is gone, with their featured rows, returning what
 * they deleted. Every branch casts the DAO to MediaDaoImpl.
 */
package app.media3;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import app.cleanup.DataHolder;
import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;
import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.VideoItem;
import app.media.clean.DateComparator;


import androidx.room.RoomDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MediaProcessor extends DataHolder {
    public final int mode;
    public final MediaDao database;

    public MediaProcessor(MediaDao mediaDao, int mode) {
        this.mode = mode;
        this.database = mediaDao;
    }

    public final List process(List list) {
        DateComparator dateComparator = MediaItem.COMPARATOR;
        int mode = this.mode;
        MediaDao mediaDao = this.database;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "data");
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                // A failure while reading or diffing is swallowed. The four lists keep what was
                // collected before it, and the writes below still run on them.
                try {
                    ArrayList allImage = ((MediaDaoImpl) mediaDao).getVisibleImages();
                    // Stored images are sorted by the same comparator as the items; the diff pairs
                    // them by id.
                    Collections.sort(allImage, dateComparator);
                    new CompareCollector(arrayList, list, arrayList2, arrayList3, this, arrayList4, 0).compare(allImage);
                } catch (Exception unused) {
                }
                // Image writes run in this order: update, delete, delete featured rows, then
                // insert.
                if (arrayList2.size() > 0) {
                    ((MediaDaoImpl) mediaDao).updateImages(arrayList2);
                }
                if (arrayList3.size() > 0) {
                    ((MediaDaoImpl) mediaDao).deleteImages(arrayList3);
                }
                if (!arrayList4.isEmpty()) {
                    ((MediaDaoImpl) mediaDao).deleteFeaturedImages(arrayList4);
                }
                if (arrayList.size() > 0) {
                    MediaDaoImpl imageDao = (MediaDaoImpl) mediaDao;
                    RoomDatabase imageDb = imageDao.database;
                    // The insert sits between beginTransaction() and endTransaction().
                    // setTransactionSuccessful() is reached only if insert() returns normally, and
                    // endTransaction() runs in every case.
                    imageDb.assertNotSuspendingTransaction();
                    imageDb.beginTransaction();
                    try {
                        imageDao.imageInsertAdapter.insert(arrayList);
                        imageDb.setTransactionSuccessful();
                    } finally {
                        imageDb.endTransaction();
                    }
                }
                Intrinsics.checkNotNullParameter("ImageCompareProcessor ---> " + (System.currentTimeMillis() - currentTimeMillis), "msg");
                // Returns only the newly inserted images; for example, a scan of 10 items with 2
                // new ones returns those 2.
                return arrayList;
            case 1:
                Intrinsics.checkNotNullParameter(list, "data");
                ArrayList list2 = new ArrayList();
                try {
                    ArrayList allImage2 = ((MediaDaoImpl) mediaDao).getVisibleImages();
                    ArrayList mutableList = new ArrayList();
                    Iterator it = allImage2.iterator();
                    while (it.hasNext()) {
                        ImageItem imageItem = (ImageItem) it.next();
                        String str = imageItem.path;
                        // A row without a path is kept; only a path whose file is missing counts
                        // as gone.
                        if (str != null && !new File(str).exists()) {
                            list2.add(imageItem);
                            // The item's featured row, if any, is deleted as well, so no featured
                            // entry is left for a removed image.
                            SpecialMediaItem featuredImage = ((MediaDaoImpl) mediaDao).findFeaturedImageById(imageItem.id);
                            if (featuredImage != null) {
                                mutableList.add(featuredImage);
                            }
                        }
                    }
                    ((MediaDaoImpl) mediaDao).deleteImages(list2);
                    ((MediaDaoImpl) mediaDao).deleteFeaturedImages(mutableList);
                } catch (IllegalStateException e) {
                    // Only IllegalStateException is caught; the method then returns whatever was
                    // collected before the failure.
                    Intrinsics.checkNotNullParameter("IllegalStateException " + e.getMessage(), "msg");
                }
                return list2;
            case 2:
                Intrinsics.checkNotNullParameter(list, "data");
                long currentTimeMillis2 = System.currentTimeMillis();
                MediaDaoImpl mediaDaoImpl = (MediaDaoImpl) mediaDao;
                ArrayList allVideo = mediaDaoImpl.getVisibleVideos();
                // Unlike mode 0, the video reads and writes are not inside a try, so any failure
                // reaches the caller.
                Collections.sort(allVideo, dateComparator);
                ArrayList arrayList5 = new ArrayList();
                ArrayList arrayList6 = new ArrayList();
                ArrayList arrayList7 = new ArrayList();
                ArrayList arrayList8 = new ArrayList();
                new CompareCollector(arrayList5, list, arrayList6, arrayList7, this, arrayList8, 1).compare(allVideo);
                // Featured rows are deleted last here, after the insert, while mode 0 deletes them
                // before it.
                if (!arrayList6.isEmpty()) {
                    mediaDaoImpl.updateVideos(arrayList6);
                    Intrinsics.checkNotNullParameter("VideoCompareProcessor ---> updateList " + arrayList6.size(), "msg");
                }
                if (!arrayList7.isEmpty()) {
                    mediaDaoImpl.deleteVideos(arrayList7);
                    Intrinsics.checkNotNullParameter("VideoCompareProcessor ---> deleteVideo " + arrayList7.size(), "msg");
                }
                if (!arrayList5.isEmpty()) {
                    RoomDatabase videoDb = mediaDaoImpl.database;
                    // Throws if the calling thread is already inside a suspending Room
                    // transaction; the insert then commits only if it returns normally.
                    videoDb.assertNotSuspendingTransaction();
                    videoDb.beginTransaction();
                    try {
                        mediaDaoImpl.videoInsertAdapter.insert(arrayList5);
                        videoDb.setTransactionSuccessful();
                    } finally {
                        videoDb.endTransaction();
                    }
                    Intrinsics.checkNotNullParameter("VideoCompareProcessor ---> insertAllVideos " + arrayList5.size(), "msg");
                }
                if (!arrayList8.isEmpty()) {
                    mediaDaoImpl.deleteFeaturedVideos(arrayList8);
                }
                Intrinsics.checkNotNullParameter("VideoCompareProcessor ---> " + (System.currentTimeMillis() - currentTimeMillis2), "msg");
                // Returns only the newly inserted videos.
                return arrayList5;
            default:
                Intrinsics.checkNotNullParameter(list, "data");
                ArrayList list4 = new ArrayList();
                try {
                    ArrayList allVideo2 = ((MediaDaoImpl) mediaDao).getVisibleVideos();
                    ArrayList mutableList2 = new ArrayList();
                    Iterator it2 = allVideo2.iterator();
                    while (it2.hasNext()) {
                        VideoItem videoItem = (VideoItem) it2.next();
                        String str2 = videoItem.path;
                        // As with images, only an existing path whose file is missing marks a
                        // video as gone.
                        if (str2 != null && !new File(str2).exists()) {
                            list4.add(videoItem);
                            DocumentItem featuredVideo = ((MediaDaoImpl) mediaDao).findFeaturedVideoById(videoItem.id);
                            if (featuredVideo != null) {
                                mutableList2.add(featuredVideo);
                            }
                        }
                    }
                    ((MediaDaoImpl) mediaDao).deleteVideos(list4);
                    ((MediaDaoImpl) mediaDao).deleteFeaturedVideos(mutableList2);
                } catch (IllegalStateException e) {
                    // On failure the error is logged and the videos collected so far are returned.
                    Log.e("VideoExistsProcessor", "getAllVideo error: " + e);
                }
                return list4;
        }
    }
}
