/*
 * Groups image and video items into five CleanItem totals (all, screenshots, downloads, screen
 * recorder and large files) and keeps, for each group, a sorted bucket of its items in bucketStore
 * under the group's itemId. buildMediaGroups clears every shared field, sorts the given lists with
 * MediaItem.COMPARATOR and places each item by parent folder, type and size. It then adds a second
 * queried source to the screen recorder group and returns copies of the groups. buildSections
 * reads one of those buckets afterwards and flattens it into date sections, so it only sees what
 * the latest buildMediaGroups call stored.
 */
package album.data;

import app.media.clean.DateComparator;

import android.content.ContentResolver;
import android.os.Environment;
import android.text.TextUtils;

import app.cleanup.MediaEventListener;

import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;

import app.media.clean.CleanItem;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;
import app.media.clean.VideoItem;

import app.media2.MediaHelper;

import app.time.TimeFormatter;

import com.google.common.collect.ArrayListMultimap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class MediaGroupLoader {

    public final CleanItem allGroup;
    /**
     * Raw list reused by every buildMediaGroups call: it is cleared first, then holds that call's
     * images followed by its videos, re-sorted by MediaItem.COMPARATOR.
     */
    public final ArrayList mediaItems;
    public final String screenshotsDcimPath;
    public final ContentResolver contentResolver;
    public final String downloadsPath;
    /**
     * Maps a group's itemId to its items in MediaItem.COMPARATOR order, with no two items the
     * comparator calls equal. Only addToGroup with addToBucket true writes here, and allGroup is
     * always passed false, so its own calls never write here.
     */
    public final ArrayListMultimap<Integer, MediaItem> bucketStore;
    public final MediaDao mediaSource;
    public final CleanItem screenshotGroup;
    public final String screenRecorderDcimPath;
    public final CleanItem largeFileGroup;
    public final String screenshotsPicturesPath;
    public final CleanItem screenRecorderGroup;
    public final CleanItem downloadGroup;
    public final String screenRecorderPicturesPath;

    public MediaGroupLoader(ContentResolver contentResolver, MediaDao mediaSource) {
        this.mediaSource = mediaSource;
        this.contentResolver = contentResolver;
        this.mediaItems = new ArrayList();
        // Public Pictures, DCIM and Downloads directories. The checks below compare a file's
        // parent folder to these strings exactly, so a file in a subfolder such as Screenshots/sub
        // does not match.
        String mPicturePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        Intrinsics.checkNotNullExpressionValue(mPicturePath, "toString(...)");
        String mDcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        Intrinsics.checkNotNullExpressionValue(mDcimPath, "toString(...)");
        String mDownloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
        Intrinsics.checkNotNullExpressionValue(mDownloadsPath, "toString(...)");
        this.downloadsPath = mDownloadsPath;
        this.screenshotsPicturesPath = mPicturePath + File.separator + "Screenshots";
        this.screenRecorderPicturesPath = mPicturePath + File.separator + "ScreenRecorder";
        this.screenshotsDcimPath = mDcimPath + File.separator + "Screenshots";
        this.screenRecorderDcimPath = mDcimPath + File.separator + "ScreenRecorder";
        // The groups are reused across calls and reset at the start of buildMediaGroups rather
        // than rebuilt.
        this.allGroup = new CleanItem(1, 0, 0, 0L, null, null, 126);
        this.screenshotGroup = new CleanItem(2, 0, 0, 0L, null, null, 126);
        this.downloadGroup = new CleanItem(4, 0, 0, 0L, null, null, 126);
        this.screenRecorderGroup = new CleanItem(5, 0, 0, 0L, null, null, 126);
        this.largeFileGroup = new CleanItem(3, 0, 0, 0L, null, null, 126);
        this.bucketStore = ArrayListMultimap.create();
    }

    /**
     * Returns allGroup's copy paired with copies of the screenshot, large file, screen recorder
     * and download groups, in that order. The optional callback gets onProgressChanged with the
     * count of images plus videos passed in, and onSelectionChanged with each loop index,
     * including items skipped for a null path. It gets onLoadFinished once every group is
     * formatted.
     */
    public final Pair<CleanItem, ArrayList<CleanItem>> buildMediaGroups(int fileSourceType, List mImageItems, List mVideoItems, MediaEventListener callback) {
        Intrinsics.checkNotNullParameter(mImageItems, "mImageItems");
        Intrinsics.checkNotNullParameter(mVideoItems, "mVideoItems");
        // Everything is reset first so a second call does not add onto the previous call's counts
        // and buckets.
        this.mediaItems.clear();
        this.allGroup.reset();
        this.screenshotGroup.reset();
        this.largeFileGroup.reset();
        this.screenRecorderGroup.reset();
        this.downloadGroup.reset();
        this.bucketStore.clear();
        this.mediaItems.addAll((Collection) mImageItems);
        this.mediaItems.addAll((Collection) mVideoItems);
        final DateComparator dateComparator = MediaItem.COMPARATOR;
        // Sorting first decides which four items each group keeps in mediaList, since addToGroup
        // keeps only the first four it receives.
        Collections.sort(this.mediaItems, dateComparator);
        if (callback != null) {
            callback.onProgressChanged(this.mediaItems.size());
        }
        int size = this.mediaItems.size();
        for (int i = 0; i < size; i++) {
            final MediaItem mediaItem = (MediaItem) this.mediaItems.get(i);
            final String str = mediaItem.path;
            if (str != null) {
                final String parent = new File(str).getParent();
                boolean addToGroup = false;
                if (parent != null) {
                    // Files directly inside any of the four Screenshots or ScreenRecorder folders
                    // count toward screenshotGroup; screenRecorderGroup gets nothing from this
                    // loop.
                    if (TextUtils.equals(parent, this.screenshotsPicturesPath) || TextUtils.equals(parent, this.screenshotsDcimPath) || TextUtils.equals(parent, this.screenRecorderPicturesPath) || TextUtils.equals(parent, this.screenRecorderDcimPath)) {
                        addToGroup(mediaItem, this.screenshotGroup, true);
                        addToGroup = true;
                    }
                    // Only videos whose parent is exactly the Downloads folder count here; images
                    // there fall through.
                    if (mediaItem instanceof VideoItem && TextUtils.equals(parent, this.downloadsPath)) {
                        addToGroup(mediaItem, this.downloadGroup, true);
                        addToGroup = true;
                    }
                }
                // 52428800 is 50 × 1024 × 1024. This check runs even when the parent is null, so a
                // video of size 60000000 in Downloads lands in both downloadGroup and
                // largeFileGroup.
                if ((mediaItem instanceof VideoItem) && mediaItem.size >= 52428800) {
                    addToGroup(mediaItem, this.largeFileGroup, true);
                    addToGroup = true;
                }
                // allGroup counts a matched item once, however many groups it joined; in the
                // example above it adds one video and 60000000 to its total.
                if (addToGroup) {
                    addToGroup(mediaItem, this.allGroup, false);
                }
            }
            if (callback != null) {
                callback.onSelectionChanged(i);
            }
        }
        // Items from this second source are all counted into screenRecorderGroup and allGroup with
        // no path, type or size check.
        final ArrayList arrayList = new ArrayList();
        ArrayList images, videos;
        // The second source depends on StorageUtils.isScopedStorage(). In the other branch
        // mediaSource is cast to MediaDaoImpl, so any other MediaDao implementation fails with
        // ClassCastException.
        if (StorageUtils.isScopedStorage()) {
            images = MediaHelper.queryImages(this.contentResolver, true, fileSourceType);
            videos = MediaHelper.queryVideos(this.contentResolver, true, fileSourceType);
        } else {
            long timestamp = TimeFormatter.timestamp();
            MediaDaoImpl mediaDao = (MediaDaoImpl) this.mediaSource;
            images = mediaDao.loadImages(timestamp);
            videos = mediaDao.loadVideos(TimeFormatter.timestamp());
        }
        arrayList.addAll(images);
        arrayList.addAll(videos);
        // Sorted again so that this group's mediaList previews are also the first four items in
        // comparator order.
        Collections.sort(arrayList, dateComparator);
        for (MediaItem mediaItem2 : (ArrayList<MediaItem>) arrayList) {
            this.addToGroup(mediaItem2, this.screenRecorderGroup, true);
            this.addToGroup(mediaItem2, this.allGroup, false);
        }
        // Called only after both passes, once every total is final.
        this.allGroup.formatSize();
        this.screenshotGroup.formatSize();
        this.largeFileGroup.formatSize();
        this.screenRecorderGroup.formatSize();
        this.downloadGroup.formatSize();
        final ArrayList<CleanItem> arrayList3 = new ArrayList<>();
        arrayList3.add(this.screenshotGroup.copy());
        arrayList3.add(this.largeFileGroup.copy());
        arrayList3.add(this.screenRecorderGroup.copy());
        arrayList3.add(this.downloadGroup.copy());
        if (callback != null) {
            callback.onLoadFinished();
        }
        final CleanItem copy = this.allGroup.copy();
        return new Pair<>(copy, arrayList3);
    }

    /**
     * Counts the item as an image or a video and adds its size to totalFileSize; any other
     * MediaItem subtype adds only to the size. With addToBucket, the first four such items a group
     * receives become its mediaList. The item is then inserted into bucketStore under group.itemId
     * at its sorted place; an item the comparator finds equal to one already there is not inserted
     * again.
     */
    public final void addToGroup(MediaItem item, CleanItem group, boolean addToBucket) {
        if (item instanceof ImageItem) {
            group.imageSize++;
        } else if (item instanceof VideoItem) {
            group.videoSize++;
        }
        group.totalFileSize += item.size;
        if (!addToBucket) {
            return;
        }
        if (group.mediaList.size() < 4) {
            group.mediaList.add(item);
        }
        final Integer key = group.itemId;
        // Guava's get returns a live view, so adding to wrappedList writes into bucketStore; for a
        // key not yet present the view is empty.
        final List<MediaItem> wrappedList = this.bucketStore.get(key);
        if (wrappedList.isEmpty()) {
            wrappedList.add(item);
        } else {
            // A miss returns -(insertion point) - 1, so abs(result) - 1 is the insertion point.
            // For a bucket [a, c] and an item b between them, the search returns -2 and b goes in
            // at index 1.
            final int binarySearch = Collections.binarySearch(wrappedList, item, MediaItem.COMPARATOR);
            if (binarySearch < 0) {
                wrappedList.add(Math.abs(binarySearch) - 1, item);
            }
        }
    }

    /**
     * Flattens one bucket into a list where each section header is followed by its items.
     * groupMode 0 groups by year, 1 by month, and any other value by day, as MediaItem.groupKey
     * does. An unknown key yields an empty list.
     */
    public final ArrayList buildSections(final int key, final int groupMode) {
        final Integer bucketKey = key;
        final ArrayList<MediaItem2> sections = new ArrayList<>();
        final ArrayListMultimap<String, MediaItem> sectionMap = ArrayListMultimap.create();
        final long currentTimeMillis = System.currentTimeMillis();
        // Raw list that ends up mixing MediaItem2 headers with the MediaItem entries under them.
        final ArrayList result = new ArrayList<>();
        // The bucket is in MediaItem.COMPARATOR order and a section's key follows its items' date
        // taken, so each section's items come in one run and its header is made at the first of
        // them: headers made in this order are already newest first and each key gets one.
        final List<MediaItem> bucket = this.bucketStore.get(bucketKey);
        for (int index = 0; index < bucket.size(); index++) {
            final MediaItem mediaItem = bucket.get(index);
            // Null items and items whose groupKey is null are left out of every section.
            if (mediaItem == null) {
                continue;
            }
            final String sectionKey = mediaItem.groupKey(groupMode);
            if (sectionKey == null) {
                continue;
            }
            final List<MediaItem> wrappedList = sectionMap.get(sectionKey);
            // The first item of a key starts its list, and a header built from this item is
            // added to sections.
            if (wrappedList.isEmpty()) {
                wrappedList.add(mediaItem);
                final MediaItem2 mediaItem2 = new MediaItem2(mediaItem);
                mediaItem2.title = TimeFormatter.formatTitle(mediaItem.dateTaken);
                mediaItem2.subtitle = TimeFormatter.formatSubtitle(mediaItem.dateTaken);
                sections.add(mediaItem2);
                continue;
            }
            // Later items of a section go in at their sorted place by the same insertion rule as
            // addToGroup, and comparator-equal duplicates are dropped.
            final int binarySearch2 = Collections.binarySearch(wrappedList, mediaItem, MediaItem.COMPARATOR);
            if (binarySearch2 < 0) {
                wrappedList.add(Math.abs(binarySearch2) - 1, mediaItem);
            }
        }
        final String msg = " process  " + (System.currentTimeMillis() - currentTimeMillis);
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Each header's list is found again through the header's own groupKey, so the header must
        // give the same key as the item it was built from. For groupMode 2 and a bucket of a and b
        // (one day) and c (an earlier day), the result is [header1, a, b, header2, c] with
        // itemCount 2 and 1.
        final int size = sections.size();
        for (int i = 0; i < size; i++) {
            final MediaItem2 section = sections.get(i);
            section.groupMode = groupMode;
            final List<MediaItem> wrappedList = sectionMap.get(section.groupKey(groupMode));
            result.add(section);
            result.addAll(wrappedList);
            section.itemCount = wrappedList.size();
        }
        return result;
    }
}
