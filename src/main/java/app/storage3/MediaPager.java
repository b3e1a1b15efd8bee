package app.storage3;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import app.cleanup.MediaCallback;
import app.cleanup.MediaEventListener;

import app.data.db.MediaDao;

import app.media.clean.Album;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import app.media2.MediaHelper;

import app.util.DisplayUtils;

import kotlin.io.FilesKt;

import storage.StorageUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes media into albums through MediaStore, and looks up the address of newly added geotagged
 * media. Built with (resolver, dao) it moves and copies items into albums; built with (context,
 * dao, resolver, callback) it also reverse-geocodes new items, the way GeoProcessCoroutine does
 * for the whole database once, and reports the ones it changed to callback.
 */
public final class MediaPager {
    // Null for the album writer.
    public final Context context;
    public final MediaDao dao;
    public final ContentResolver resolver;
    // Null for the album writer.
    public final MediaCallback callback;

    public MediaPager(ContentResolver resolver, MediaDao dao) {
        this(null, dao, resolver, null);
    }

    public MediaPager(Context context, MediaDao dao, ContentResolver resolver, MediaCallback callback) {
        this.context = context;
        this.dao = dao;
        this.resolver = resolver;
        this.callback = callback;
    }

    /**
     * Moves each item's file into album's folder and points its MediaStore row and database row
     * there. Under scoped storage MediaStore moves the file when the row gets the album's relative
     * path; otherwise the file is moved here and the row gets the new _data. Returns two lists in
     * step: the items as they were, then as moved. Items without a path, or whose move fails, are
     * left out of both.
     */
    public ArrayList<List<MediaItem>> moveIntoAlbum(List<MediaItem> items, Album album, MediaEventListener listener) {
        ArrayList<MediaItem> originals = new ArrayList<>();
        ArrayList<MediaItem> moved = new ArrayList<>();
        if (listener != null) {
            listener.onProgressChanged(items.size());
        }
        for (int i = 0; i < items.size(); i++) {
            MediaItem item = items.get(i);
            File target = item.path == null || album.path == null ? null : freeFile(new File(album.path), item.displayName);
            if (target != null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, target.getName());
                    if (StorageUtils.isScopedStorage()) {
                        String relativePath = MediaHelper.resolveStorageDir(target, "", item instanceof ImageItem);
                        if (relativePath == null) {
                            throw new IllegalArgumentException("MediaStore keeps no " + item.mimeType + " in " + album.path);
                        }
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                    } else {
                        target.getParentFile().mkdirs();
                        Files.move(new File(item.path).toPath(), target.toPath());
                        values.put(MediaStore.MediaColumns.DATA, target.getPath());
                    }
                    boolean updated = false;
                    try {
                        updated = resolver.update(item.getItemUri(), values, null, null) > 0;
                    } finally {
                        if (!updated && !StorageUtils.isScopedStorage()) {
                            Files.move(target.toPath(), new File(item.path).toPath());
                        }
                    }
                    if (updated) {
                        MediaItem copy = item.copy();
                        copy.displayName = target.getName();
                        copy.path = target.getPath();
                        copy.cachedUri = null;
                        readBucket(copy, item.getItemUri());
                        update(copy);
                        originals.add(item);
                        moved.add(copy);
                    }
                } catch (Exception e) {
                    Log.e("MediaPager", "moveIntoAlbum " + item.path + ": " + e);
                }
            }
            if (listener != null) {
                listener.onSelectionChanged(i);
            }
        }
        if (listener != null) {
            listener.onLoadFinished();
        }
        ArrayList<List<MediaItem>> result = new ArrayList<>();
        result.add(originals);
        result.add(moved);
        return result;
    }

    /**
     * Copies each item into the album folder named name under StorageUtils.rootPath as a new
     * MediaStore row, which is also added to the database. Under scoped storage MediaStore places
     * the new file and the bytes are written through the resolver; otherwise the file is copied
     * here and the row names it by _data. Returns the copies.
     */
    public ArrayList<MediaItem> copyItemsIntoAlbum(MediaEventListener listener, String name, List<MediaItem> items) {
        ArrayList<MediaItem> copies = new ArrayList<>();
        File folder = new File(StorageUtils.rootPath, name);
        if (listener != null) {
            listener.onProgressChanged(items.size());
        }
        for (int i = 0; i < items.size(); i++) {
            MediaItem item = items.get(i);
            File target = item.path == null ? null : freeFile(folder, item.displayName);
            if (target != null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATE_TAKEN, item.dateTaken);
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, target.getName());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, item.mimeType);
                    Uri uri;
                    if (StorageUtils.isScopedStorage()) {
                        String relativePath = MediaHelper.resolveStorageDir(target, "", item instanceof ImageItem);
                        uri = relativePath == null ? null : item instanceof ImageItem
                                ? MediaHelper.insertImage(resolver, item.path, relativePath, values)
                                : MediaHelper.insertVideo(resolver, item.path, relativePath, values);
                    } else {
                        folder.mkdirs();
                        Files.copy(new File(item.path).toPath(), target.toPath());
                        values.put(MediaStore.MediaColumns.DATA, target.getPath());
                        uri = resolver.insert(item.getContentUri(), values);
                    }
                    if (uri != null) {
                        MediaItem copy = item.copy();
                        copy.id = (int) ContentUris.parseId(uri);
                        copy.displayName = target.getName();
                        copy.path = target.getPath();
                        copy.cachedUri = null;
                        copy.favorite = false;
                        copy.label = null;
                        readBucket(copy, uri);
                        if (copy instanceof ImageItem) {
                            dao.insertImage((ImageItem) copy);
                        } else if (copy instanceof VideoItem) {
                            dao.insertVideo((VideoItem) copy);
                        }
                        copies.add(copy);
                    }
                } catch (Exception e) {
                    Log.e("MediaPager", "copyItemsIntoAlbum " + item.path + ": " + e);
                }
            }
            if (listener != null) {
                listener.onSelectionChanged(i);
            }
        }
        if (listener != null) {
            listener.onLoadFinished();
        }
        return copies;
    }

    /**
     * Looks up the address of new images and videos that have a location and no address yet.
     * Images read their location from the original file's EXIF data first, which MediaStore only
     * serves with ACCESS_MEDIA_LOCATION from API 29. Changed items are written to the database
     * and reported to callback together.
     */
    public void addMediaItems(List<? extends MediaItem> images, List<? extends MediaItem> videos) {
        ArrayList<MediaItem> changed = new ArrayList<>();
        ArrayList<MediaItem> all = new ArrayList<>(images);
        all.addAll(videos);
        for (MediaItem item : all) {
            boolean found = item instanceof ImageItem && item.latitude == 0.0 && item.longitude == 0.0 && readExifLocation(item);
            if ((item.latitude != 0.0 || item.longitude != 0.0) && item.address == null && geocode(item)) {
                found = true;
            }
            if (found) {
                changed.add(item);
                update(item);
            }
        }
        if (!changed.isEmpty()) {
            callback.onMediaListUpdated(changed);
        }
    }

    private boolean readExifLocation(MediaItem item) {
        if (Build.VERSION.SDK_INT >= 29 && context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        Uri uri = Build.VERSION.SDK_INT >= 29 ? MediaStore.setRequireOriginal(item.getItemUri()) : item.getItemUri();
        float[] latLong = new float[2];
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null || !new ExifInterface(in).getLatLong(latLong) || (latLong[0] == 0f && latLong[1] == 0f)) {
                return false;
            }
        } catch (Exception e) {
            Log.e("MediaPager", "EXIF of " + item.id + ": " + e);
            return false;
        }
        item.latitude = latLong[0];
        item.longitude = latLong[1];
        return true;
    }

    private boolean geocode(MediaItem item) {
        Address address = DisplayUtils.geocode(context, item.latitude, item.longitude);
        if (address == null) {
            return false;
        }
        item.address = address.getAddressLine(0);
        item.admin = address.getAdminArea();
        // As in GeoProcessCoroutine, images without a locality take the admin area.
        item.locality = address.getLocality() == null && item instanceof ImageItem ? item.admin : address.getLocality();
        item.thoroughfare = address.getThoroughfare();
        item.countryName = address.getCountryName();
        return true;
    }

    /**
     * The first free name for displayName in folder: the name itself, then "name(1).ext",
     * "name(2).ext"…
     */
    private static File freeFile(File folder, String displayName) {
        File file = new File(folder, displayName);
        for (int n = 1; file.exists(); n++) {
            file = new File(folder, FilesKt.getNameWithoutExtension(new File(displayName)) + "(" + n + ")." + FilesKt.getExtension(new File(displayName)));
        }
        return file;
    }

    /**
     * Takes the bucket and path MediaStore gave the row at uri.
     */
    private void readBucket(MediaItem item, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[] {MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                item.bucketId = cursor.getInt(0);
                item.bucketDisplayName = cursor.getString(1);
                if (cursor.getString(2) != null) {
                    item.path = cursor.getString(2);
                }
            }
        }
    }

    private void update(MediaItem item) {
        if (item instanceof ImageItem) {
            dao.updateImage((ImageItem) item);
        } else if (item instanceof VideoItem) {
            dao.updateVideo((VideoItem) item);
        }
    }
}
