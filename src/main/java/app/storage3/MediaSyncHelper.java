/*
 * Moves media files into album folders and records the result in MediaStore and, outside scoped
 * storage, in the app's DAO. Each batch method walks a list and reports progress to a listener. It
 * sends each item through a per-item method that picks a free destination name and calls
 * moveAndIndex. moveAndIndex either passes the item to MediaHelper's insert calls or moves the
 * file itself, inserts a new row and swaps the DAO rows. Moved copies collect in the shared
 * pending list, which each batch clears first and then reports to the callback with the originals
 * they replaced.
 */
package app.storage3;

import app.cleanup.MediaCallback;
import app.cleanup.MediaEventListener;

import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;

import app.media.DataSourceObserver;

import app.media.clean.Album;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import app.media2.MediaHelper;

import storage.StorageUtils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaSyncHelper {

    /**
     * Held as Object and cast at each use: store to MediaDaoImpl, callback to ContentResolver,
     * dataSource to MediaCallback and pending to List, so a DAO passed in must be a MediaDaoImpl.
     */
    public Object store;
    public Object callback;
    public Object dataSource;
    public Object pending;

    /**
     * Stores the four values unchecked; the move methods throw ClassCastException unless they
     * match the casts above.
     */
    public MediaSyncHelper(Object store, Object callback, Object dataSource, Object pending) {
        this.store = store;
        this.callback = callback;
        this.dataSource = dataSource;
        this.pending = pending;
    }

    /**
     * Used by the move methods: store is the DAO, callback the resolver, dataSource the list
     * callback and pending the moved copies. mediaCallback must not be null.
     */
    public MediaSyncHelper(MediaDao mediaDao, ContentResolver contentResolver, MediaCallback mediaCallback) {
        Intrinsics.checkNotNullParameter(mediaCallback, "mDataSourceContract");
        this.store = mediaDao;
        this.callback = contentResolver;
        this.dataSource = mediaCallback;
        // Starts empty; each batch method clears it again before its run.
        this.pending = new ArrayList<>();
    }

    /**
     * Relocates one item, where file is the destination and file2 the source, as both per-item
     * methods pass them, and destPath is the destination's path string. A copy of the item is
     * pointed at the destination. Its content values drop the id, bucket and title columns, so the
     * inserted row does not carry the source's values for them. Only IOException is caught here;
     * anything else reaches the batch loop and ends it.
     */
    public final void moveAndIndex(MediaItem mediaItem, File file, File file2, String destPath) {
        try {
            MediaItem mediaItem0 = mediaItem.copy();
            String n;
            File parentFile = file.getParentFile();
            if (parentFile == null) {
                n = null;
            } else {
                n = parentFile.getName();
            }
            // Until the bucket values are read back, the copy's bucket name is the destination
            // folder's name, or null when the destination has no parent.
            mediaItem0.bucketDisplayName = n;
            mediaItem0.path = destPath;
            mediaItem0.displayName = file.getName();
            mediaItem0.cachedUri = null;
            ContentValues values = mediaItem0.toContentValues();
            values.remove("_id");
            values.remove("bucket_id");
            values.remove("bucket_display_name");
            values.remove("title");
            if (StorageUtils.isScopedStorage() == true) {
                ContentValues contentValues = new ContentValues();
                String id = "";
                boolean z = false;
                if (mediaItem0 instanceof ImageItem) {
                    z = true;
                }
                // The destination file and whether the item is an image decide the directory; when
                // it comes back null neither insert runs and the item stays where it is.
                String mediaPath = MediaHelper.resolveStorageDir(file, id, z);
                if (mediaItem0 instanceof ImageItem) {
                    contentValues.put("datetaken", Long.valueOf(mediaItem0.dateTaken));
                    contentValues.put("_display_name", mediaItem0.displayName);
                    contentValues.put("title", mediaItem0.title);
                    if (mediaPath != null) {
                        // The source path is read from the original item, because the copy's path
                        // already holds destPath.
                        String sourcePath = mediaItem.path;
                        Intrinsics.checkNotNull(sourcePath);
                        MediaHelper.insertImage((ContentResolver) callback, sourcePath, mediaPath, contentValues);
                    }
                } else if (mediaItem0 instanceof VideoItem) {
                    contentValues.put("datetaken", Long.valueOf(mediaItem0.dateTaken));
                    contentValues.put("_display_name", mediaItem0.displayName);
                    contentValues.put("title", mediaItem0.title);
                    if (mediaPath != null) {
                        String sourcePath = mediaItem.path;
                        Intrinsics.checkNotNull(sourcePath);
                        MediaHelper.insertVideo((ContentResolver) callback, sourcePath, mediaPath, contentValues);
                    }
                }
            } else {
                // On API 30 and up a path-based move is tried first, with a copy and delete as
                // the fallback on IOException.
                file.getParentFile().mkdirs();
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        // Neither Files.move nor Files.copy gets options, so an existing target
                        // throws; the callers choose a name that does not exist yet.
                        Files.move(file2.toPath(), file.toPath(), new CopyOption[0]);
                    } catch (IOException e) {
                        Files.copy(file2.toPath(), file.toPath());
                        Files.delete(file2.toPath());
                    }
                } else {
                    Files.copy(file2.toPath(), file.toPath());
                    Files.delete(file2.toPath());
                }
                // The new row goes into the same collection as the source item, at the moved
                // file's path.
                values.put("_data", destPath);
                Uri uri2 = ((ContentResolver) callback).insert(mediaItem.getContentUri(), values);
                if (uri2 != null) {
                    // The new row's id is parsed from its Uri and narrowed to int.
                    mediaItem0.id = (int) ContentUris.parseId(uri2);
                    Cursor cursor = null;
                    try {
                        // Reads back the bucket values the provider gave the new row in place of
                        // those removed from values; if the query fails or finds no row, the copy
                        // keeps the folder name set above and its existing bucket id.
                        cursor = ((ContentResolver) callback).query(uri2, new String[]{"bucket_id", "bucket_display_name"}, null, null, null);
                        if ((cursor != null) && (cursor.moveToFirst())) {
                            int byId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                            String byName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                            mediaItem0.bucketId = byId;
                            mediaItem0.bucketDisplayName = byName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // The source's rows go once the new row exists; its file has already moved.
                    if (mediaItem instanceof ImageItem) {
                        ((MediaDaoImpl) store).deleteImage((ImageItem) mediaItem);
                    } else if (mediaItem instanceof VideoItem) {
                        ((MediaDaoImpl) store).deleteVideo((VideoItem) mediaItem);
                    }
                    mediaItem.delete((ContentResolver) callback);
                }
                ((List) this.pending).add(mediaItem0);
                if (mediaItem0 instanceof ImageItem) {
                    ((MediaDaoImpl) store).insertImage((ImageItem) mediaItem0);
                } else if (mediaItem0 instanceof VideoItem) {
                    ((MediaDaoImpl) store).insertVideo((VideoItem) mediaItem0);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes whatever reached the destination before the IOException; since the pending
            // add comes later, the batch loop counts this item as not moved.
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Moves each item into album, reports progress, and collects the moved copies in pending; one
     * callback then removes the moved items and one adds their copies.
     */
    public final void moveItemsToAlbum(List<MediaItem> items, Album album, MediaEventListener mediaEventListener) {
        Intrinsics.checkNotNullParameter(items, "mUpdatedMediaItems");
        Intrinsics.checkNotNullParameter(album, "mAlbumItem");
        if (!items.isEmpty()) {
            // True for non-scoped runs and false under scoped storage; only non-scoped runs set it
            // back to false at the end.
            DataSourceObserver.selfChange = true ^ StorageUtils.isScopedStorage();
            if (StorageUtils.isScopedStorage() == true) {
                // Reverses the caller's list in place, so items are handled back to front and the
                // list stays reversed afterwards.
                Collections.reverse(items);
            }
            int size = items.size();
            // The listener gets the total first, then each finished zero-based index, and
            // onLoadFinished on both the normal and the throwing exit.
            if (mediaEventListener != null) {
                mediaEventListener.onProgressChanged(size);
            }
            ((List) this.pending).clear();
            // pending was cleared above, so the callback reports only this batch. The first
            // exception skips the remaining items and is only printed; the callback still reports
            // the items already moved.
            ArrayList<MediaItem> moved = new ArrayList<>();
            try {
                try {
                    // Example: with three items where the second has no path, pending ends with
                    // two copies and moved holds the first and third.
                    for (int i = 0; i < size; i++) {
                        // An item skipped for a null path or ended by an IOException leaves this
                        // size unchanged.
                        int copies = ((List) this.pending).size();
                        moveItem(album, items.get(i));
                        // An item whose copy reached pending has left its old place.
                        if (((List) this.pending).size() > copies) {
                            moved.add(items.get(i));
                        }
                        if (mediaEventListener != null) {
                            mediaEventListener.onSelectionChanged(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Under scoped storage pending stays empty, so this fires only on the
                // non-scoped path: the moved items leave the lists and their copies come in.
                if (((List) this.pending).size() > 0) {
                    ((MediaCallback) this.dataSource).onMediaItemsRemoved(moved);
                    ((MediaCallback) this.dataSource).onMediaItemsAdded(new ArrayList<>((List) this.pending));
                }
            } catch (Throwable th) {
                // Reached only when an Error escapes the loop or a callback throws, since the
                // loop's exceptions are caught inside.
                if (mediaEventListener != null) {
                    mediaEventListener.onLoadFinished();
                }
                throw th;
            }
            if (mediaEventListener != null) {
                mediaEventListener.onLoadFinished();
            }
            if (!StorageUtils.isScopedStorage()) {
                DataSourceObserver.selfChange = false;
            }
        }
    }

    /**
     * Targets album.path with the item's display name; an item with no path is skipped and adds
     * nothing to pending.
     */
    public final void moveItem(Album album, MediaItem mediaItem) {
        String str = mediaItem.path;
        if (str == null) {
            return;
        }
        File file = new File(str);
        String path = album.path + File.separator + mediaItem.displayName;
        File file2 = new File(path);
        if (file2.exists()) {
            // Append a counter until the destination name is free.
            int i = 1;
            do {
                // Example: for IMG.jpg, with IMG.jpg and IMG(1).jpg already present, the loop
                // tries IMG(1).jpg and settles on IMG(2).jpg.
                path = album.path + File.separator + FilesKt.getNameWithoutExtension(new File(mediaItem.displayName)) + "(" + i + ")." + FilesKt.getExtension(new File(mediaItem.displayName));
                file2 = new File(path);
                i++;
            } while (file2.exists());
        }
        // Destination first, then source, matching moveAndIndex's parameter order.
        moveAndIndex(mediaItem, file2, file, path);
    }

    /**
     * Same flow as moveItemsToAlbum, except each item goes to the folder named str under
     * StorageUtils.rootPath; the list is likewise reversed in place under scoped storage.
     */
    public final void moveItemsToAlbumName(MediaEventListener mediaEventListener, String str, List<MediaItem> list) {
        Intrinsics.checkNotNullParameter(list, "mUpdatedMediaItems");
        Intrinsics.checkNotNullParameter(str, "mAlbumName");
        if (list.isEmpty()) {
            return;
        }
        DataSourceObserver.selfChange = true ^ StorageUtils.isScopedStorage();
        if (StorageUtils.isScopedStorage() == true) {
            Collections.reverse(list);
        }
        int size = list.size();
        if (mediaEventListener != null) {
            mediaEventListener.onProgressChanged(size);
        }
        ((List) this.pending).clear();
        ArrayList<MediaItem> moved = new ArrayList<>();
        try {
            try {
                for (int i = 0; i < size; i++) {
                    int copies = ((List) this.pending).size();
                    moveItemToNamedAlbum(list.get(i), str);
                    // An item whose copy reached pending has left its old place.
                    if (((List) this.pending).size() > copies) {
                        moved.add(list.get(i));
                    }
                    if (mediaEventListener != null) {
                        mediaEventListener.onSelectionChanged(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (((List) this.pending).size() > 0) {
                ((MediaCallback) this.dataSource).onMediaItemsRemoved(moved);
                ((MediaCallback) this.dataSource).onMediaItemsAdded(new ArrayList<>((List) this.pending));
            }
        } catch (Throwable th) {
            if (mediaEventListener != null) {
                mediaEventListener.onLoadFinished();
            }
            throw th;
        }
        if (mediaEventListener != null) {
            mediaEventListener.onLoadFinished();
        }
        if (!StorageUtils.isScopedStorage()) {
            DataSourceObserver.selfChange = false;
        }
    }

    /**
     * Builds the destination as rootPath, then str, then the display name, using moveItem's
     * counter rule for taken names, and skips items with no path.
     */
    public final void moveItemToNamedAlbum(MediaItem mediaItem, String str) {
        String str2 = mediaItem.path;
        if (str2 == null) {
            return;
        }
        File file = new File(str2);
        String str3 = StorageUtils.rootPath + File.separator + str + File.separator + mediaItem.displayName;
        File file2 = new File(str3);
        if (file2.exists()) {
            // Append a counter until the destination name is free.
            int i = 1;
            do {
                str3 = StorageUtils.rootPath + File.separator + str + File.separator + FilesKt.getNameWithoutExtension(new File(mediaItem.displayName)) + "(" + i + ")." + FilesKt.getExtension(new File(mediaItem.displayName));
                file2 = new File(str3);
                i++;
            } while (file2.exists());
        }
        moveAndIndex(mediaItem, file2, file, str3);
        // Under scoped storage moveAndIndex only places a copy; this move then removes the source once
        // the copy stands in the album (the write on it was granted, request 8). Copies into an
        // album (moveItem, request 16) keep theirs.
        if (StorageUtils.isScopedStorage() && file2.exists()) {
            mediaItem.delete((ContentResolver) callback);
        }
    }

}
