/*
 * Moves media files into a private folder and back, and caches downloaded promotion bitmaps,
 * through one class whose constructor fixes the role of each instance. For moving, moveMediaItems
 * copies each item's file into StorageUtils.permissionRoot, records the new path, updates DAO rows
 * and copies the result onto the item's featured entry. refreshMediaItems calls each item's
 * restore and then brings the featured entry back in line. Both report to an optional listener:
 * the total first, then each index, then completion. For icons, loadCachedBitmap checks an
 * in-memory soft-reference map, then the file on disk, and otherwise starts a thread that runs
 * downloadFile and loadBitmap and posts the result to the main thread.
 */
package app.storage3;

import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;

import app.cleanup.MediaEventListener;

import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.VideoItem;

import app.media.DataSourceObserver;

import gift.GiftItem;

import imageload.BitmapCallback;

import storage.StorageUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One class serves several unrelated roles, chosen by `kind` when it is built. What `primary` and
 * `secondary` hold depends on that kind. Each method casts them to the types of one particular
 * kind, so calling a method on an instance of another kind fails with a ClassCastException.
 * Kind 10 moves media into and out of the private folder, kind 20 caches promotion icons and
 * kind 18 holds an editor of the app's shared preferences.
 */
public final class MediaUtils {

    /**
     * Role tag set once by the constructor: 10 or 18 from the two-argument constructors, or
     * whatever int is passed to the single-int constructor.
     */
    public final int kind;
    /**
     * Holds the MediaDao for kind 10, a SharedPreferences.Editor for kind 18 and the
     * url-to-SoftReference map for kind 20.
     */
    public Object primary;
    /**
     * Holds the ContentResolver for kind 10, the name argument for kind 18 and the main-thread
     * Handler for kind 20.
     */
    public Object secondary;

    public MediaUtils(ContentResolver resolver, MediaDao dao) {
        this.kind = 10;
        this.primary = dao;
        this.secondary = resolver;
    }

    public MediaUtils(Context context, String name) {
        this.kind = 18;
        this.secondary = name;
        // Mode 0 opens "app_shared_prefs" as a private preferences file, reached through the
        // application context.
        this.primary = context
                .getApplicationContext()
                .getSharedPreferences("app_shared_prefs", 0)
                .edit();
    }

    /**
     * Only 20 sets up fields here; any other value leaves primary and secondary null.
     */
    public MediaUtils(int type) {
        this.kind = type;
        if (type == 20) {
            this.primary = new HashMap();
            // Downloaded bitmaps reach their callbacks on the main thread.
            this.secondary = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Fetches url into path unless a file already at path has a byte count equal to the server's
     * content length. New data is written to path + ".tmp" and then renamed onto path, so an
     * interrupted transfer leaves only the .tmp file.
     */
    public static void downloadFile(MediaUtils mediaUtils, String url, String path) {
        // Calling getClass on a null mediaUtils throws NullPointerException before anything is
        // logged or fetched.
        mediaUtils.getClass();
        Log.e("PROMOTION", "_urlStr - " + url);
        Log.e("PROMOTION", "DownLoadpath - " + path);
        File file = new File(path);
        try {
            URLConnection connection = new URL(url).openConnection();
            // This is -1 when the server sends no length, and available() never returns -1, so an
            // existing file is then always downloaded again.
            int contentLength = connection.getContentLength();
            if (!file.exists()) {
                InputStream inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                OutputStream output = new FileOutputStream(path + ".tmp");
                try {
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                } finally {
                    output.close();
                    inputStream.close();
                }
                new File(path + ".tmp").renameTo(file);
                return;
            }
            FileInputStream input = new FileInputStream(file);
            // Uses available() as the size of the existing file. For example, 4096 bytes on disk
            // against a content length of 5000 causes a fresh download, while 5000 against 5000
            // keeps the file and never reads the body.
            if (input.available() != contentLength) {
                input.close();
                InputStream inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                OutputStream output = new FileOutputStream(path + ".tmp");
                try {
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                } finally {
                    output.close();
                    inputStream.close();
                }
                new File(path + ".tmp").renameTo(file);
                return;
            }
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing for an empty file, which is deleted first, and for a failed
     * decode, an OutOfMemoryError or any other exception. A missing file skips the emptiness check
     * and goes straight to decodeFile, which then yields null.
     */
    public static Bitmap loadBitmap(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    // An empty file is removed instead of being decoded
                    if (fileInputStream.available() < 1) {
                        file.delete();
                        fileInputStream.close();
                        return null;
                    }
                    fileInputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                    fileInputStream.close();
                }
            }
        } catch (Exception ignored) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension, so a 1000x800 image decodes to 500x400.
            // RGB_565 uses 2 bytes per pixel and keeps no alpha, so that bitmap takes 400,000
            // bytes.
            options.inSampleSize = 2;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError ignored) {
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns at once on a memory or disk hit. The map is locked for each read and write because
     * the download thread also writes to it.
     */
    public final Bitmap loadCachedBitmap(String folder, GiftItem item, BitmapCallback callback) {
        synchronized (((HashMap) this.primary)) {
            if (((HashMap) this.primary).containsKey(item.url)) {
                SoftReference softReference =
                        (SoftReference) ((HashMap) this.primary).get(item.url);
                Bitmap bitmap =
                        softReference != null ? (Bitmap) softReference.get() : null;
                // A cleared soft reference or a null entry falls through, and its key is removed,
                // so the lookup moves on to the disk copy.
                if (bitmap != null) {
                    return bitmap;
                }
                ((HashMap) this.primary).remove(item.url);
            }
        }
        // The folder is concatenated directly, so it must end with a separator: "/icons/" plus
        // "a.png" gives "/icons/a.png".
        String filePath = folder + item.fileName;
        Bitmap bitmap = loadBitmap(filePath);
        // Between them, this test and the next return any non-null disk bitmap, whatever the url
        // holds.
        if (!item.url.equals("") && bitmap != null) {
            return bitmap;
        }
        if (bitmap != null) {
            return bitmap;
        }
        // On a miss, the download runs on a new thread and this call returns null at once. The
        // downloaded bitmap is cached and handed to callback on the main thread.
        new Thread(() -> {
            // The interned path string is one shared lock per path. Two threads fetching the same
            // file download one at a time, and the second then only compares sizes, while
            // different paths proceed in parallel.
            synchronized (filePath.intern()) {
                downloadFile(this, item.url, filePath);
            }
            Bitmap loaded = loadBitmap(filePath);
            // Only a decoded bitmap is cached. The callback still fires, with null, when download
            // or decoding fails.
            if (loaded != null) {
                synchronized (((HashMap) this.primary)) {
                    ((HashMap) this.primary).put(item.url, new SoftReference<>(loaded));
                }
            }
            ((Handler) this.secondary).post(() -> callback.onBitmapLoaded(loaded));
        }).start();
        // Always null here, since both non-null cases returned above.
        return bitmap;
    }

    /**
     * Moves each item's file into the private folder and returns only the originals whose move
     * succeeded, in input order. The instance must be of kind 10.
     */
    public final ArrayList moveMediaItems(List mUpdatedMediaItems, MediaEventListener mediaEventListener) {
        Intrinsics.checkNotNullParameter(mUpdatedMediaItems, "mUpdatedMediaItems");
        ArrayList movedItems = new ArrayList();
        if (mediaEventListener != null) {
            mediaEventListener.onProgressChanged(mUpdatedMediaItems.size());
        }
        int size = mUpdatedMediaItems.size();
        for (int index = 0; index < size; index++) {
            MediaItem mediaItem = (MediaItem) mUpdatedMediaItems.get(index);
            MediaItem original;
            MediaItem featured;
            // Special and document entries are checked before image and video. For them, the DAO
            // supplies the original by id and the passed item is the featured entry. For images
            // and videos, the passed item is the original and its featured entry is looked up.
            if (mediaItem instanceof SpecialMediaItem) {
                original = ((MediaDaoImpl) ((MediaDao) this.primary)).findImageById(mediaItem.id);
                featured = mediaItem;
            } else if (!(mediaItem instanceof DocumentItem)) {
                if (mediaItem instanceof ImageItem) {
                    featured = ((MediaDaoImpl) ((MediaDao) this.primary)).findFeaturedImageById(mediaItem.id);
                } else if (mediaItem instanceof VideoItem) {
                    featured = ((MediaDaoImpl) ((MediaDao) this.primary)).findFeaturedVideoById(mediaItem.id);
                } else {
                    featured = null;
                }
                original = mediaItem;
            } else {
                original = ((MediaDaoImpl) ((MediaDao) this.primary)).findVideoById(mediaItem.id);
                featured = mediaItem;
            }
            // An item whose original is not found is skipped, yet its index is still reported
            // below.
            if (original != null) {
                ContentResolver contentResolver =
                        (ContentResolver) this.secondary;
                MediaDao mediaDao = (MediaDao) this.primary;
                Intrinsics.checkNotNullParameter(contentResolver, "mContentResolver");
                Intrinsics.checkNotNullParameter(mediaDao, "mAppMediaDao");
                boolean moved = false;
                // moved stays false when the path is null or the file no longer exists, which
                // keeps the item out of the result.
                if (original.path != null) {
                    String sourcePath = original.path;
                    Intrinsics.checkNotNull(sourcePath);
                    File file = new File(sourcePath);
                    if (file.exists()) {
                        // Targets go into StorageUtils.permissionRoot under the original name. If that is
                        // taken, the base name gets "(1)", then "(2)" and so on, followed by the
                        // extension, until a free name is found.
                        String targetPath = StorageUtils.permissionRoot + File.separatorChar + original.displayName;
                        // Worked case: with "a.jpg" and "a(1).jpg" both present, the loop tries
                        // "a(1).jpg", then "a(2).jpg", and stops there. A name without a dot gets
                        // an empty extension, so "notes" becomes "notes(1).".
                        File targetFile = new File(targetPath);
                        // Append "(n)" to the base name until the target name is free
                        if (targetFile.exists()) {
                            int copyNumber = 1;
                            do {
                                targetPath = StorageUtils.permissionRoot + File.separatorChar
                                        + FilesKt.getNameWithoutExtension(new File(original.displayName))
                                        + "(" + copyNumber + ")." + FilesKt.getExtension(new File(original.displayName));
                                targetFile = new File(targetPath);
                                copyNumber++;
                            } while (targetFile.exists());
                        }
                        // Cleared by any IOException or NullPointerException from copying,
                        // including a target that appeared after the name check, because the copy
                        // is given no options and will not overwrite.
                        boolean copied = true;
                        try {
                            // Under scoped storage, only a copy is made. From API 30 the source
                            // file is not deleted here, and removal goes through the content
                            // resolver below. Below API 30 the file is copied and then deleted
                            // directly.
                            if (StorageUtils.isScopedStorage()) {
                                Files.copy(
                                        file.toPath(), targetFile.toPath(), new CopyOption[0]);
                            } else {
                                if (Build.VERSION.SDK_INT >= 30) {
                                    Files.copy(
                                            file.toPath(),
                                            targetFile.toPath(),
                                            new CopyOption[0]);
                                } else {
                                    // Delete runs only after a successful copy, so a failed copy
                                    // leaves the source in place.
                                    Files.copy(file.toPath(), targetFile.toPath());
                                    Files.delete(file.toPath());
                                }
                            }
                        } catch (IOException e) {
                            Intrinsics.checkNotNull(e.getMessage());
                            copied = false;
                        } catch (NullPointerException e2) {
                            Intrinsics.checkNotNull(e2.getMessage());
                            copied = false;
                        }
                        // Under scoped storage, only recycleBinPath is set: recycled stays
                        // unchanged, no DAO row is updated and nothing is deleted, yet the item
                        // still counts as moved.
                        if (copied) {
                            original.recycleBinPath = targetPath;
                            // Without scoped storage, the item is marked moved, its DAO row
                            // is updated and it is removed through the content resolver.
                            if (!StorageUtils.isScopedStorage()) {
                                // The row update comes before delete, so the DAO already records
                                // the new path when the content resolver removes the media entry.
                                original.recycled = true;
                                if (original instanceof ImageItem) {
                                    ((MediaDaoImpl) mediaDao)
                                            .updateImage((ImageItem) original);
                                } else if (original instanceof VideoItem) {
                                    ((MediaDaoImpl) mediaDao)
                                            .updateVideo((VideoItem) original);
                                }
                                original.delete(contentResolver);
                            }
                            moved = true;
                        }
                    }
                }
                // A featured entry whose copy failed is left untouched.
                if (moved) {
                    movedItems.add(original);
                    // The featured entry mirrors the moved state and new path, and its featured
                    // row is updated.
                    if (featured != null) {
                        featured.recycled = original.recycled;
                        featured.recycleBinPath = original.recycleBinPath;
                        // A featured object of neither type gets the two fields set in memory but
                        // no row update.
                        if (featured instanceof SpecialMediaItem) {
                            ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .updateFeaturedImage((SpecialMediaItem) featured);
                        } else if (featured instanceof DocumentItem) {
                            ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .updateFeaturedVideo((DocumentItem) featured);
                        }
                    }
                }
            }
            // Zero-based index, reported after every item whether it moved or not.
            if (mediaEventListener != null) {
                mediaEventListener.onSelectionChanged(index);
            }
        }
        if (mediaEventListener != null) {
            mediaEventListener.onLoadFinished();
        }
        return movedItems;
    }

    public final ArrayList refreshMediaItems(List mUpdatedMediaItems, MediaEventListener mediaEventListener) {
        Intrinsics.checkNotNullParameter(mUpdatedMediaItems, "mUpdatedMediaItems");
        ArrayList updatedItems = new ArrayList();
        // Read but not restored: the flag is set to false at the end regardless.
        boolean previousSelfChange = DataSourceObserver.selfChange;
        // The flag is raised only without scoped storage, for the whole batch. It is cleared
        // to false at the end, whatever it was before.
        DataSourceObserver.selfChange = !StorageUtils.isScopedStorage();
        // The listener receives the total count before any item is handled.
        if (mediaEventListener != null) {
            mediaEventListener.onProgressChanged(mUpdatedMediaItems.size());
        }
        int size = mUpdatedMediaItems.size();
        for (int index = 0; index < size; index++) {
            MediaItem mediaItem = (MediaItem) mUpdatedMediaItems.get(index);
            // The featured entry is fetched before restore runs, using the id the item had at that
            // moment.
            MediaItem featured =
                    mediaItem instanceof ImageItem
                            ? ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .findFeaturedImageById(mediaItem.id)
                            : mediaItem instanceof VideoItem
                                    ? ((MediaDaoImpl) ((MediaDao) this.primary))
                                            .findFeaturedVideoById(mediaItem.id)
                                    : null;
            // restore does the file and database work and reports success. Failed items are left
            // out of the result and their featured entries are not touched.
            if (mediaItem.restore((ContentResolver) this.secondary, (MediaDao) this.primary)) {
                updatedItems.add(mediaItem);
                if (featured != null) {
                    // The item now has a new id. The old featured row is deleted and a new
                    // featured entry is inserted for the new id, keeping the old label.
                    if (featured.id != mediaItem.id) {
                        // Example: featured row id 7, item id now 12. The row for 7 is deleted and
                        // a new entry built from item 12, with the old featuredYear, is inserted.
                        if (featured instanceof SpecialMediaItem) {
                            SpecialMediaItem specialMediaItem = (SpecialMediaItem) featured;
                            String label = specialMediaItem.featuredYear;
                            SpecialMediaItem replacement =
                                    new SpecialMediaItem((ImageItem) mediaItem);
                            replacement.featuredYear = label;
                            ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .deleteFeaturedImage(specialMediaItem);
                            ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .insertFeaturedImage(replacement);
                        } else if (featured instanceof DocumentItem) {
                            DocumentItem documentItem = (DocumentItem) featured;
                            String label = documentItem.featuredYear;
                            DocumentItem replacement = new DocumentItem((VideoItem) mediaItem);
                            replacement.featuredYear = label;
                            ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .deleteFeaturedVideo(documentItem);
                            ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .insertFeaturedVideo(replacement);
                        }
                    } else {
                        // Same id: the featured entry takes the restored item's recycled flag and
                        // path, and its row is updated in place.
                        featured.recycled = mediaItem.recycled;
                        featured.recycleBinPath = mediaItem.recycleBinPath;
                        if (featured instanceof SpecialMediaItem) {
                            ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .updateFeaturedImage((SpecialMediaItem) featured);
                        } else if (featured instanceof DocumentItem) {
                            ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .updateFeaturedVideo((DocumentItem) featured);
                        }
                    }
                }
            }
            // Zero-based index, reported after every item whether restore succeeded or not.
            if (mediaEventListener != null) {
                mediaEventListener.onSelectionChanged(index);
            }
        }
        if (mediaEventListener != null) {
            mediaEventListener.onLoadFinished();
        }
        // Cleared only after the whole batch has been processed, so the observer sees the flag for
        // every restore in it.
        DataSourceObserver.selfChange = false;
        return updatedItems;
    }
}
