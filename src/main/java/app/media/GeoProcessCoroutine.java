/*
 * Refreshes location data for the media library as a coroutine body that never suspends. On API 29
 * and up, with media location access, it re-reads the GPS coordinates of visible images from their
 * original files' EXIF data. It then reverse-geocodes geotagged images and videos into address
 * fields, saves the changed rows through the DAO and hands all updated items to the pager's
 * callback. The whole pass is skipped once the key_geo_process_success preference is true, unless
 * forceReprocess is set. invoke builds a fresh copy through create and runs invokeSuspend at once,
 * so each call works only from the captured repository and flag.
 */
package app.media;

import a8.MediaRepository;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.cleanup.MediaCallback;
import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import app.settings2.AppSettings;
import app.storage3.MediaPager;
import app.util.DisplayUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class GeoProcessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of the settings, pager, DAO, context and callback that the pass uses.
     */
    public final MediaRepository repository;
    /**
     * When true, the pass runs even after a recorded success and re-geocodes every geotagged item,
     * not only those without an address.
     */
    public final boolean forceReprocess;

    /**
     * Arity 2 matches the (scope, completion) shape of invoke.
     */
    public GeoProcessCoroutine(MediaRepository repository, boolean forceReprocess, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.forceReprocess = forceReprocess;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is built for each call, and the body finishes before this returns. Unit
        // is returned whatever invokeSuspend yields.
        GeoProcessCoroutine coroutine = (GeoProcessCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is not kept; only the repository, the flag and the new completion
        // carry over.
        return new GeoProcessCoroutine(repository, forceReprocess, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        MediaRepository repository = this.repository;
        // prefs may be null; in that case no success is on record and the pass runs.
        AppSettings appSettings = repository.prefs;
        // Holds 0 or 1; it becomes 1 only on API 29 and up when ACCESS_MEDIA_LOCATION is not
        // granted.
        int locationDenied = 0;
        boolean processed = appSettings != null ? appSettings.sharedPreferences.getBoolean("key_geo_process_success", false) : false;
        boolean force = this.forceReprocess;
        // Example: a recorded success with force false skips straight to returning Unit. Either a
        // missing record or force true runs the pass.
        if (!processed || force) {
            MediaPager mediaPager = repository.mediaPager;
            // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other value counts as
            // denied. Below API 29 the flag stays 0, because that permission only exists from API
            // 29.
            if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission((Context) mediaPager.context, "android.permission.ACCESS_MEDIA_LOCATION") != 0) {
                locationDenied = 1;
            }
            MediaDaoImpl mediaDaoImpl = (MediaDaoImpl) (MediaDao) mediaPager.dao;
            // Coordinates are re-read from the original file's EXIF data only when media location access is granted
            if (Build.VERSION.SDK_INT >= 29 && locationDenied == 0) {
                // An exception escaping the EXIF loop ends it without the write after the loop and
                // only builds a message. Geocoding still runs afterwards.
                try {
                    List<ImageItem> all = mediaDaoImpl.getVisibleImages();

                    ArrayList<ImageItem> invalidItems = new ArrayList<>();
                    // Zero-based index of the current item; index holds the next one.
                    int position = 0;
                    for (ImageItem item : all) {
                        int index = position + 1;
                        // An int index that wrapped past Integer.MAX_VALUE turns negative, and the
                        // loop then stops with an ArithmeticException.
                        if (position < 0) {
                            throw new ArithmeticException("Index overflow has happened.");
                        }
                        ImageItem imageItem = (ImageItem) item;
                        // Changed items are written back in batches of 100
                        if (position % 100 == 0 && !invalidItems.isEmpty()) {
                            mediaDaoImpl.updateImages(invalidItems);
                            invalidItems.clear();
                        }
                        // Items with a null MIME type, or a format ExifInterface cannot parse, are
                        // skipped without opening the file.
                        if (imageItem.mimeType != null && ExifInterface.isSupportedMimeType(imageItem.mimeType)) {
                            Uri imageUri = imageItem.getUri();
                            if (imageUri != null) {
                                // Asks for the unredacted original so the platform keeps location
                                // tags; this depends on the ACCESS_MEDIA_LOCATION grant checked
                                // above.
                                Uri originalUri = MediaStore.setRequireOriginal(imageUri);
                                Intrinsics.checkNotNullExpressionValue(originalUri, "setRequireOriginal(...)");
                                InputStream inputStream;
                                try {
                                    // An IOException while opening, such as a missing file, is
                                    // logged and the item is skipped.
                                    inputStream = ((ContentResolver) mediaPager.resolver).openInputStream(originalUri);
                                } catch (IOException e) {
                                    Log.e("GeoProcessor", "GeoProcessor open Image[" + imageItem.id + "] error: " + e);
                                    inputStream = null;
                                }
                                if (inputStream != null) {
                                    try {
                                        try {
                                            // getLatLong gives null when the image has no valid
                                            // GPS tags.
                                            double[] latLong = new ExifInterface(inputStream).getLatLong();
                                            if (latLong != null && latLong.length >= 2) {
                                                // Coordinates are replaced when a nonzero EXIF
                                                // latitude differs from the stored one, or else when
                                                // a nonzero EXIF longitude differs. Example: EXIF
                                                // (0.0, 12.5) against stored (0.0, 0.0) fails the
                                                // first test and passes the second, so both values
                                                // are written. EXIF (0.0, 0.0) never changes the
                                                // item.
                                                if ((latLong[0] != 0.0d) && latLong[0] != imageItem.latitude) {
                                                    imageItem.latitude = latLong[0];
                                                    imageItem.longitude = latLong[1];
                                                    // Queued for the next batched write; the two
                                                    // branches exclude each other, so an item is added
                                                    // at most once.
                                                    invalidItems.add(imageItem);
                                                } else if ((latLong[1] != 0.0d) && latLong[1] != imageItem.longitude) {
                                                    imageItem.latitude = latLong[0];
                                                    imageItem.longitude = latLong[1];
                                                    invalidItems.add(imageItem);
                                                }
                                            }
                                        } catch (NullPointerException | IOException e) {
                                            Log.e("GeoProcessor", "GeoProcessor get Image[" + imageItem.id + "] lat error: " + e);
                                        }
                                    } catch (Throwable throwable) {
                                        CloseableKt.closeFinally(inputStream, throwable);
                                        throw throwable;
                                    }
                                    // Normal path: the stream is closed after each image, before
                                    // the loop moves on.
                                    CloseableKt.closeFinally(inputStream, null);
                                }
                            }
                        }
                        position = index;
                    }
                    // Writes the changes left over since the last multiple of 100.
                    mediaDaoImpl.updateImages(invalidItems);
                } catch (Exception e) {
                    Intrinsics.checkNotNullParameter("Geocoder failed " + e.getMessage(), "msg");
                }
            }
            List geotaggedImages;
            // Forced runs re-geocode every geotagged image, replacing existing addresses.
            if (force) {
                geotaggedImages = mediaDaoImpl.getGeotaggedImages();
            } else {
                // Geotagged images that have not been reverse-geocoded yet
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                        "SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude !=0.0 AND address IS NULL", 0);
                // The query takes zero bind arguments and runs directly against the Room database
                // held by the DAO.
                RoomDatabase database = mediaDaoImpl.database;
                // Room guard against running this blocking query from inside a suspending
                // transaction.
                database.assertNotSuspendingTransaction();
                // The cursor is not copied into memory (false) and has no cancellation signal
                // (null).
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<ImageItem> images;
                try {
                    // Each lookup throws IllegalArgumentException if the column is missing, so the
                    // table must have every one of these columns before any row is read.
                    int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orientation");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_display_name");
                    int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
                    int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_size");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_data");
                    int bucketIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id");
                    int bucketDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bucket_display_name");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    int privateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "private");
                    int privatePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "privatePath");
                    int recycledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycled");
                    int recycledDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate");
                    int recycleBinPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recycleBinPath");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
                    int localityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
                    int thoroughfareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thoroughfare");
                    int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
                    int clickTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetaken");
                    int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_added");
                    int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_modified");
                    int mediaYearIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaYear");
                    int mediaMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaMonth");
                    int mediaDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDay");
                    int mediaTimelineMonthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTimelineMonth");
                    // Presized to the row count.
                    images = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        // The id goes to the constructor; every other column is assigned
                        // afterwards.
                        ImageItem image = new ImageItem(id);
                        image.orientation = cursor.getInt(orientationIndex);
                        // Text columns map SQL NULL to null through isNull; numeric columns are
                        // read directly.
                        image.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        image.displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                        image.mimeType = cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex);
                        image.width = cursor.getInt(widthIndex);
                        image.height = cursor.getInt(heightIndex);
                        image.size = cursor.getInt(sizeIndex);
                        image.path = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                        image.bucketId = cursor.getInt(bucketIdIndex);
                        image.bucketDisplayName = cursor.isNull(bucketDisplayNameIndex) ? null : cursor.getString(bucketDisplayNameIndex);
                        image.latitude = cursor.getDouble(latitudeIndex);
                        image.longitude = cursor.getDouble(longitudeIndex);
                        // Boolean columns hold integers, and any nonzero value reads as true.
                        image.favorite = cursor.getInt(favoriteIndex) != 0;
                        image.isPrivate = cursor.getInt(privateIndex) != 0;
                        image.privatePath = cursor.isNull(privatePathIndex) ? null : cursor.getString(privatePathIndex);
                        image.recycled = cursor.getInt(recycledIndex) != 0;
                        image.recycledDate = cursor.getLong(recycledDateIndex);
                        image.recycleBinPath = cursor.isNull(recycleBinPathIndex) ? null : cursor.getString(recycleBinPathIndex);
                        image.address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        image.admin = cursor.isNull(adminIndex) ? null : cursor.getString(adminIndex);
                        image.locality = cursor.isNull(localityIndex) ? null : cursor.getString(localityIndex);
                        image.thoroughfare = cursor.isNull(thoroughfareIndex) ? null : cursor.getString(thoroughfareIndex);
                        image.countryName = cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex);
                        image.clickTimes = cursor.getInt(clickTimesIndex);
                        image.label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        image.dateTaken = cursor.getLong(dateTakenIndex);
                        image.dateAdded = cursor.getLong(dateAddedIndex);
                        image.dateModified = cursor.getLong(dateModifiedIndex);
                        image.mediaYear = cursor.isNull(mediaYearIndex) ? null : cursor.getString(mediaYearIndex);
                        image.mediaMonth = cursor.isNull(mediaMonthIndex) ? null : cursor.getString(mediaMonthIndex);
                        image.mediaDay = cursor.isNull(mediaDayIndex) ? null : cursor.getString(mediaDayIndex);
                        image.mediaTimelineMonth = cursor.isNull(mediaTimelineMonthIndex) ? null : cursor.getString(mediaTimelineMonthIndex);
                        images.add(image);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                geotaggedImages = images;
            }
            // arrayList collects geocoded images for the image update; arrayList2 gathers every
            // updated image and video for the callback.
            ArrayList<Object> arrayList = new ArrayList<>();
            ArrayList arrayList2 = new ArrayList();
            for (Object element : geotaggedImages) {
                MediaItem imageItem2 = (ImageItem) element;
                // A null Address is treated as a failed lookup.
                Address geocode = DisplayUtils.geocode((Context) mediaPager.context, imageItem2.latitude, imageItem2.longitude);
                if (geocode == null) {
                    // A failed lookup only builds a message, and the item keeps its old fields and
                    // is not written. When location access was granted, the success flag below is
                    // still set, so only a forced run retries it.
                    Intrinsics.checkNotNullParameter("Geocoder failed " + imageItem2, "msg");
                } else {
                    Intrinsics.checkNotNullExpressionValue(geocode.toString(), "toString(...)");
                    // First address line, or null when the Address has none.
                    imageItem2.address = geocode.getAddressLine(0);
                    imageItem2.admin = geocode.getAdminArea();
                    String locality2 = geocode.getLocality();
                    // Images fall back to the admin area when no locality is given: locality null
                    // with admin area A gives locality A. The video loop below has no such
                    // fallback.
                    if (locality2 == null) {
                        locality2 = imageItem2.admin;
                    }
                    imageItem2.locality = locality2;
                    imageItem2.thoroughfare = geocode.getThoroughfare();
                    imageItem2.countryName = geocode.getCountryName();
                    arrayList.add(imageItem2);
                }
            }
            // true ^ isEmpty() equals !isEmpty(), so the DAO is called only when at least one
            // image was geocoded.
            if (true ^ arrayList.isEmpty()) {
                mediaDaoImpl.updateImages(arrayList);
                arrayList2.addAll(arrayList);
            }
            // Videos follow the same rule: every geotagged video when forced, otherwise only those
            // without an address.
            List<VideoItem> geotaggedVideos = force ? mediaDaoImpl.getGeotaggedVideos() : mediaDaoImpl.getGeotaggedVideosWithoutAddress();
            ArrayList<Object> videoItems = new ArrayList<>();
            for (VideoItem videoItem : geotaggedVideos) {
                Address geocode2 = DisplayUtils.geocode((Context) mediaPager.context, videoItem.latitude, videoItem.longitude);
                if (geocode2 == null) {
                    Intrinsics.checkNotNullParameter("Geocoder failed " + videoItem, "msg");
                } else {
                    Intrinsics.checkNotNullExpressionValue(geocode2.toString(), "toString(...)");
                    videoItem.address = geocode2.getAddressLine(0);
                    videoItem.admin = geocode2.getAdminArea();
                    videoItem.locality = geocode2.getLocality();
                    videoItem.thoroughfare = geocode2.getThoroughfare();
                    videoItem.countryName = geocode2.getCountryName();
                    videoItems.add(videoItem);
                }
            }
            if (true ^ videoItems.isEmpty()) {
                // Updated videos are appended after the images, so the callback list has images
                // first.
                mediaDaoImpl.updateVideos(videoItems);
                arrayList2.addAll(videoItems);
            }
            // Success is recorded only when location access was not denied, so a run without the
            // permission is repeated on the next unforced call. The flag is written through
            // AppSettings.Companion.getInstance rather than repository.prefs, and apply() saves it
            // asynchronously.
            if (locationDenied == 0) {
                SharedPreferences.Editor editor = AppSettings.Companion.getInstance((Context) mediaPager.context).sharedPreferences.edit();
                editor.putBoolean("key_geo_process_success", true);
                editor.apply();
            }
            // The callback fires only when at least one item changed.
            if (!arrayList2.isEmpty()) {
                ((MediaCallback) mediaPager.callback).onMediaListUpdated(arrayList2);
            }
        }
        // Completes with Unit and never returns COROUTINE_SUSPENDED, so every database and
        // geocoder call above runs on the calling thread.
        return Unit.INSTANCE;
    }
}
