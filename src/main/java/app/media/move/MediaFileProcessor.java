/*
 * Performs file-level operations on media items and keeps each main image or video row and its
 * featured entry in the database in step with the file. The operations are permanent deletion,
 * moving files into the recycle bin folder, each item's restore step, and renaming. Each batch
 * method reports the item count, per-item progress and a finish signal to an optional listener,
 * and returns only the items it succeeded on. restoreMediaItems, refreshMediaItems and renameItem
 * set the static DataSourceObserver.selfChange flag around their changes and reset it afterwards.
 */
package app.media.move;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cleanup.MediaEventListener;

import app.data.db.MediaDao;

import app.media.DataSourceObserver;

import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.VideoItem;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import kotlin.io.FilesKt;

import storage.StorageUtils;

public final class MediaFileProcessor {

    @NonNull
    public final ContentResolver contentResolver;

    @NonNull
    public final MediaDao database;

    public MediaFileProcessor(@NonNull ContentResolver mContentResolver, @NonNull MediaDao mAppMediaDao) {
        this.database = mAppMediaDao;
        this.contentResolver = mContentResolver;
    }

    /**
     * Deletes each item through its own delete call; when that succeeds, it removes the item's
     * main row and its featured entry from the database. Items whose delete fails keep their rows
     * and are left out of the result. Unlike the other batch methods, this one gives the listener
     * a one-based count: for three items, onSelectionChanged receives 1, 2, 3.
     */
    @NonNull
    public ArrayList<MediaItem> deleteMediaForever(@NonNull List<? extends MediaItem> deletingMediaItems, @Nullable MediaEventListener mediaEventListener, @NonNull ContentResolver contentResolver) {
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        if (mediaEventListener != null) {
            mediaEventListener.onProgressChanged(deletingMediaItems.size());
        }
        try {
            // Only a ConcurrentModificationException is caught; it ends the loop, yet items
            // already deleted stay in the result and onLoadFinished still runs. Any other
            // unchecked exception escapes before onLoadFinished.
            Iterator<? extends MediaItem> it = deletingMediaItems.iterator();
            int i = 0;
            while (it.hasNext()) {
                MediaItem next = it.next();
                MediaItem featuredItem;
                // The featured entry is looked up only for plain images and videos; any other item
                // type has none.
                if (next instanceof ImageItem) {
                    featuredItem = this.database.findFeaturedImageById(next.id);
                } else {
                    featuredItem = next instanceof VideoItem ? this.database.findFeaturedVideoById(next.id) : null;
                }
                if (next.delete(contentResolver)) {
                    if (next instanceof ImageItem) {
                        this.database.deleteImage((ImageItem) next);
                    } else if (next instanceof VideoItem) {
                        this.database.deleteVideo((VideoItem) next);
                    }
                    if (featuredItem != null) {
                        if (featuredItem instanceof SpecialMediaItem) {
                            this.database.deleteFeaturedImage((SpecialMediaItem) featuredItem);
                        } else if (featuredItem instanceof DocumentItem) {
                            this.database.deleteFeaturedVideo((DocumentItem) featuredItem);
                        }
                    }
                    arrayList.add(next);
                }
                i++;
                if (mediaEventListener != null) {
                    mediaEventListener.onSelectionChanged(i);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("DeleteProcessor", "deleteMediaForever: " + e);
        }
        if (mediaEventListener != null) {
            mediaEventListener.onLoadFinished();
        }
        return arrayList;
    }

    /**
     * Moves each item's file into StorageUtils.recycleBinRoot and returns the items whose file was
     * moved. Outside scoped storage it also marks the row as recycled with the current time. The
     * listener gets the zero-based index of every item, including skipped ones.
     */
    @NonNull
    public ArrayList<MediaItem> restoreMediaItems(@NonNull List<? extends MediaItem> mUpdatedMediaItems, @Nullable MediaEventListener mediaEventListener) {
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        if (mediaEventListener != null) {
            mediaEventListener.onProgressChanged(mUpdatedMediaItems.size());
        }
        DataSourceObserver.selfChange = true;
        int size = mUpdatedMediaItems.size();
        for (int i = 0; i < size; i++) {
            MediaItem mediaItem = mUpdatedMediaItems.get(i);
            boolean moved = false;
            MediaItem commonItem;
            // A featured entry passed in is swapped for its main row, found by id, and kept as
            // commonItem; a plain image or video keeps itself and looks up its featured entry.
            if (mediaItem instanceof SpecialMediaItem) {
                commonItem = mediaItem;
                mediaItem = this.database.findImageById(mediaItem.id);
            } else if (mediaItem instanceof DocumentItem) {
                commonItem = mediaItem;
                mediaItem = this.database.findVideoById(mediaItem.id);
            } else if (mediaItem instanceof ImageItem) {
                commonItem = this.database.findFeaturedImageById(mediaItem.id);
            } else if (mediaItem instanceof VideoItem) {
                commonItem = this.database.findFeaturedVideoById(mediaItem.id);
            } else {
                commonItem = null;
            }
            // A missing main row, a null path or a file that no longer exists skips the item
            // without error.
            if (mediaItem != null) {
                ContentResolver mContentResolver = this.contentResolver;
                MediaDao mAppMediaDao = this.database;
                // Hidden items live at hiddenPath, so that is the file moved.
                String originPath = mediaItem.isHidden ? mediaItem.hiddenPath : mediaItem.path;
                if (originPath != null) {
                    File originFile = new File(originPath);
                    if (originFile.exists()) {
                        File file = new File(StorageUtils.recycleBinRoot + File.separatorChar + mediaItem.displayName);
                        if (file.exists()) {
                            // append "(n)" to the base name until the name is free
                            int suffix = 1;
                            while (true) {
                                // With photo.jpg and photo(1).jpg already in the bin, the loop
                                // settles on photo(2).jpg.
                                file = new File(StorageUtils.recycleBinRoot + File.separatorChar + FilesKt.getNameWithoutExtension(new File(mediaItem.displayName)) + "(" + suffix + ")." + FilesKt.getExtension(new File(mediaItem.displayName)));
                                if (!file.exists()) {
                                    break;
                                } else {
                                    suffix++;
                                }
                            }
                        }
                        try {
                            // Scoped storage and API 30+ move the file in one step, while older
                            // platforms copy it and then delete the origin. If that delete fails,
                            // the copy is removed and the error rethrown, so the item is not
                            // counted and only the original remains.
                            if (StorageUtils.isScopedStorage()) {
                                Files.move(originFile.toPath(), file.toPath(), new CopyOption[0]);
                            } else if (Build.VERSION.SDK_INT >= 30) {
                                Files.move(originFile.toPath(), file.toPath(), new CopyOption[0]);
                            } else {
                                Files.copy(originFile.toPath(), file.toPath());
                                try {
                                    Files.delete(originFile.toPath());
                                } catch (IOException e) {
                                    Files.deleteIfExists(file.toPath());
                                    throw e;
                                }
                            }
                            // Set in both storage modes, so commonItem below always receives the
                            // bin path of a moved item.
                            mediaItem.recycleBinPath = file.getPath();
                            // Only outside scoped storage are the flags set and the rows updated.
                            // Under scoped storage only recycleBinPath changes.
                            if (!StorageUtils.isScopedStorage()) {
                                mediaItem.isHidden = false;
                                moved = true;
                                mediaItem.recycled = true;
                                mediaItem.recycledDate = System.currentTimeMillis();
                                if (mediaItem instanceof ImageItem) {
                                    mAppMediaDao.updateImage((ImageItem) mediaItem);
                                } else if (mediaItem instanceof VideoItem) {
                                    mAppMediaDao.updateVideo((VideoItem) mediaItem);
                                }
                                // Called only after the updated row is written, on the item now
                                // flagged as recycled.
                                mediaItem.delete(mContentResolver);
                            } else {
                                moved = true;
                            }
                        } catch (IOException e) {
                            Log.e("RestoreProcessor", "restoreMediaItems: " + e);
                        }
                    }
                }
                // moved is true only when the file operation finished without an IOException. The
                // featured entry takes over the hidden, recycled, date and bin-path fields; under
                // scoped storage only the bin path differs from before.
                if (moved) {
                    arrayList.add(mediaItem);
                    if (commonItem != null) {
                        commonItem.isHidden = mediaItem.isHidden;
                        commonItem.recycled = mediaItem.recycled;
                        commonItem.recycledDate = mediaItem.recycledDate;
                        commonItem.recycleBinPath = mediaItem.recycleBinPath;
                        if (commonItem instanceof SpecialMediaItem) {
                            this.database.updateFeaturedImage((SpecialMediaItem) commonItem);
                        } else if (commonItem instanceof DocumentItem) {
                            this.database.updateFeaturedVideo((DocumentItem) commonItem);
                        }
                    }
                }
            }
            if (mediaEventListener != null) {
                mediaEventListener.onSelectionChanged(i);
            }
        }
        if (mediaEventListener != null) {
            mediaEventListener.onLoadFinished();
        }
        DataSourceObserver.selfChange = false;
        return arrayList;
    }

    /**
     * Calls each item's restore with the resolver and DAO, returns the items for which it reported
     * success, and brings their featured entries in line. The featured entry is read before
     * restore runs, so its old id can be compared with the item's id afterwards.
     */
    @NonNull
    public ArrayList<MediaItem> refreshMediaItems(@NonNull List<? extends MediaItem> mUpdatedMediaItems, @Nullable MediaEventListener mediaEventListener) {
        ArrayList<MediaItem> arrayList = new ArrayList<>();
        if (mediaEventListener != null) {
            mediaEventListener.onProgressChanged(mUpdatedMediaItems.size());
        }
        boolean wasSelfChange = DataSourceObserver.selfChange;
        // The flag is raised only outside scoped storage; under scoped storage it is set false
        // here and stays false.
        DataSourceObserver.selfChange = !StorageUtils.isScopedStorage();
        int size = mUpdatedMediaItems.size();
        for (int i = 0; i < size; i++) {
            MediaItem mediaItem = mUpdatedMediaItems.get(i);
            MediaItem featuredItem;
            if (mediaItem instanceof ImageItem) {
                featuredItem = this.database.findFeaturedImageById(mediaItem.id);
            } else if (mediaItem instanceof VideoItem) {
                featuredItem = this.database.findFeaturedVideoById(mediaItem.id);
            } else {
                featuredItem = null;
            }
            // A false result leaves the featured entry untouched and keeps the item out of the
            // result.
            if (mediaItem.restore(this.contentResolver, this.database)) {
                arrayList.add(mediaItem);
                if (featuredItem != null) {
                    // When restore gave the item a new id, the old entry is deleted.
                    // A new entry is built from the restored item and keeps the old label.
                    if (featuredItem.id != mediaItem.id) {
                        // the id changed, so the featured entry is replaced by a new one
                        if (featuredItem instanceof SpecialMediaItem) {
                            SpecialMediaItem oldEntry = (SpecialMediaItem) featuredItem;
                            String label = oldEntry.featuredYear;
                            // Built from the restored item, so it carries the new id. The old
                            // featuredYear label is copied across before the old row is deleted
                            // and the new one inserted.
                            SpecialMediaItem newEntry = new SpecialMediaItem((ImageItem) mediaItem);
                            newEntry.featuredYear = label;
                            this.database.deleteFeaturedImage(oldEntry);
                            this.database.insertFeaturedImage(newEntry);
                        } else if (featuredItem instanceof DocumentItem) {
                            DocumentItem oldEntry = (DocumentItem) featuredItem;
                            String label = oldEntry.featuredYear;
                            DocumentItem newEntry = new DocumentItem((VideoItem) mediaItem);
                            newEntry.featuredYear = label;
                            this.database.deleteFeaturedVideo(oldEntry);
                            this.database.insertFeaturedVideo(newEntry);
                        }
                    } else {
                        // Same id: the entry is updated in place with the four recycle-related
                        // fields of the restored item.
                        featuredItem.isHidden = mediaItem.isHidden;
                        featuredItem.recycled = mediaItem.recycled;
                        featuredItem.recycledDate = mediaItem.recycledDate;
                        featuredItem.recycleBinPath = mediaItem.recycleBinPath;
                        if (featuredItem instanceof SpecialMediaItem) {
                            this.database.updateFeaturedImage((SpecialMediaItem) featuredItem);
                        } else if (featuredItem instanceof DocumentItem) {
                            this.database.updateFeaturedVideo((DocumentItem) featuredItem);
                        }
                    }
                }
            }
            if (mediaEventListener != null) {
                mediaEventListener.onSelectionChanged(i);
            }
        }
        if (mediaEventListener != null) {
            mediaEventListener.onLoadFinished();
        }
        if (!StorageUtils.isScopedStorage()) {
            DataSourceObserver.selfChange = false;
        }
        return arrayList;
    }

    /**
     * Renames an item's file and media store entry, then updates its main row and featured entry.
     * Returns the updated copy of the main row, or null when nothing was renamed. The passed item
     * may be a featured entry; then its main row is looked up by id and the entry becomes the
     * linked item.
     */
    public MediaItem renameItem(@NonNull MediaItem mediaItem, @NonNull String newName, @NonNull String newPath) {
        MediaItem linkedItem;
        MediaItem sourceItem;
        String oldPath;
        MediaItem result = null;
        if (mediaItem instanceof SpecialMediaItem) {
            sourceItem = this.database.findImageById(mediaItem.id);
            linkedItem = mediaItem;
        } else if (mediaItem instanceof DocumentItem) {
            sourceItem = this.database.findVideoById(mediaItem.id);
            linkedItem = mediaItem;
        } else {
            if (mediaItem instanceof ImageItem) {
                linkedItem = this.database.findFeaturedImageById(mediaItem.id);
            } else if (mediaItem instanceof VideoItem) {
                linkedItem = this.database.findFeaturedVideoById(mediaItem.id);
            } else {
                linkedItem = null;
            }
            sourceItem = mediaItem;
        }
        // A featured entry whose main row is missing, or a row with no path, returns null without
        // touching anything.
        if (sourceItem != null && (oldPath = sourceItem.path) != null) {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            // A name another file of the folder has gets "(1)", "(2)"… before its extension.
            for (int suffix = 1; newFile.exists() && !newFile.equals(oldFile); suffix++) {
                // The numbered name comes from newName and the folder from newPath: renaming to
                // /dir/a.jpg when another a.jpg and a(1).jpg exist gives /dir/a(2).jpg. The loop
                // stops at once if the target is the file itself.
                newFile = new File(new File(newPath).getParentFile(), FilesKt.getNameWithoutExtension(new File(newName)) + "(" + suffix + ")." + FilesKt.getExtension(new File(newName)));
            }
            // From here the chosen free name is used for the copy, the media store and the
            // returned item.
            newPath = newFile.getPath();
            newName = newFile.getName();
            MediaItem copyCommonItem = sourceItem.copy();
            copyCommonItem.path = newPath;
            copyCommonItem.displayName = newName;
            // The display name is always sent; the _data path column is sent only outside scoped
            // storage.
            ContentValues contentValues = new ContentValues();
            if (copyCommonItem instanceof ImageItem) {
                contentValues.put("_display_name", copyCommonItem.displayName);
            } else {
                contentValues.put("_display_name", copyCommonItem.displayName);
            }
            if (!StorageUtils.isScopedStorage()) {
                if (copyCommonItem instanceof ImageItem) {
                    contentValues.put("_data", copyCommonItem.path);
                } else {
                    contentValues.put("_data", copyCommonItem.path);
                }
            }
            DataSourceObserver.selfChange = true;
            try {
                ContentResolver contentResolver = this.contentResolver;
                Uri uri = copyCommonItem.getUri();
                // The media store is updated first, and the file is renamed only when at least one
                // row changed. If renameTo fails and no file exists at the new path, the old name
                // and path are written back. The IOException thrown then is caught below, so the
                // method returns null.
                if (contentResolver.update(uri, contentValues, null, null) > 0) {
                    if (!oldFile.renameTo(newFile) && !newFile.exists()) {
                        ContentValues oldValues = new ContentValues();
                        oldValues.put("_display_name", sourceItem.displayName);
                        if (!StorageUtils.isScopedStorage()) {
                            oldValues.put("_data", oldPath);
                        }
                        contentResolver.update(uri, oldValues, null, null);
                        throw new IOException("file rename failed: " + newPath);
                    }
                    // The type check uses the passed item, while the updated copy is what gets
                    // written.
                    if (mediaItem instanceof ImageItem) {
                        this.database.updateImage((ImageItem) copyCommonItem);
                    } else if (mediaItem instanceof VideoItem) {
                        this.database.updateVideo((VideoItem) copyCommonItem);
                    }
                    // The featured entry is given the same new path and name as the main row.
                    if (linkedItem != null) {
                        linkedItem.path = copyCommonItem.path;
                        linkedItem.displayName = copyCommonItem.displayName;
                        if (linkedItem instanceof SpecialMediaItem) {
                            this.database.updateFeaturedImage((SpecialMediaItem) linkedItem);
                        } else if (linkedItem instanceof DocumentItem) {
                            this.database.updateFeaturedVideo((DocumentItem) linkedItem);
                        }
                    }
                    result = copyCommonItem;
                }
            } catch (Exception e) {
                Log.i("RenameItemProcessor", "renameItem " + e.getMessage());
            }
            // Cleared after success and failure alike, since every exception is caught above.
            DataSourceObserver.selfChange = false;
        }
        return result;
    }
}
