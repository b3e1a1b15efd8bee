package app.storage3;

import app.cleanup.MediaCallback;
import app.cleanup.MediaEventListener;

import app.collection.KeyValueMap;
import app.collection.LongKeyMap;

import app.common.StringChecks;

import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;

import app.data.room.EntityInserter;
import app.data.room.MediaDatabase;

import app.data.sql.SharedStatement;

import app.data.sqlite.SqlStatement;

import app.dispatch.SourceEventDispatcher;

import app.files.FileNames;
import app.files.FileUtils;

import app.flatbuf.EmojiMetadataList;
import app.flatbuf.FlatTable;

import app.io.FileOps;

import app.measurement.MeasurementLogger;
import app.measurement.MeasurementPrefs;
import app.measurement.MeasurementService;

import app.media.DataSourceObserver;

import app.media.clean.Album;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import app.media2.MediaHelper;

import app.messaging.ContextHolder;
import app.messaging.HandlerState;
import app.messaging.MessageCallback;

import app.player.drm.DrmEventDispatcher;
import app.player.drm.DrmEventListener;

import app.player.source.CompositeSource;
import app.player.source.LoadData;
import app.player.source.LoadInfo;
import app.player.source.PeriodId;
import app.player.source.SourceEventListener;

import app.player.util.ObjectUtils;

import app.solver.ObjectPool;
import app.solver.Variable;

import storage.StorageUtils;

import app.strings.PathUtils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;

import androidx.emoji2.text.w_2;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.k3_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import promotion.dialog.ValueHolder;

/**
 * Each constructor fills the four untyped fields with different objects, and each method casts
 * them to what its own constructor stored. Calling a method on an instance built by another
 * constructor throws ClassCastException.
 */
public final class MediaSyncHelper implements SourceEventListener, DrmEventListener {

    /**
     * These fields have no fixed type; each constructor below sets their roles.
     */
    public Object store;
    public Object callback;
    public Object dataSource;
    public Object pending;

    public MediaSyncHelper(Object store, Object callback, Object dataSource, Object pending) {
        this.store = store;
        this.callback = callback;
        this.dataSource = dataSource;
        this.pending = pending;
    }

    /**
     * pending must exist before the Handler, because the Handler takes it as its callback. The
     * MessageCallback receives this helper, so messages posted to the Handler come back here.
     */
    public MediaSyncHelper(Context context) {
        pending = new MessageCallback(0, this);
        store = new ContextHolder(context);
        callback = new Handler((Handler.Callback) pending);
        dataSource = HandlerState.DEFAULT;
    }

    /**
     * Builds a char table with two slots per metadata entry. That is enough for any code point,
     * since Character.toChars writes one or two chars.
     */
    public MediaSyncHelper(Typeface typeface, EmojiMetadataList metadataList) {
        pending = typeface;
        store = metadataList;
        dataSource = new w_2(1024);
        // Length of the metadata vector stored in field slot 6.
        FlatTable table = (EmojiMetadataList) store;
        // offset returns 0 when the field is absent; the count is then 0, and the array and loop
        // below are empty.
        int i = table.offset(6);
        int b;
        if (i != 0) {
            int vectorPos = i + table.position;
            // The int at vectorPos is a relative offset to the vector, whose first int is its
            // length. For example, vectorPos 40 holding 12 puts the length at 52.
            int vectorStart = table.buffer.getInt(vectorPos) + vectorPos;
            b = table.buffer.getInt(vectorStart);
        } else {
            b = 0;
        }
        // Twice the entry count, so 5 entries give 10 chars.
        this.callback = new char[b * 2];
        // This reads the same count again. It must equal the count used to size the array, or the
        // writes below would run past its end.
        FlatTable table2 = (EmojiMetadataList) store;
        int i2 = table2.offset(6);
        int b2;
        if (i2 != 0) {
            int vectorPos = i2 + table2.position;
            int vectorStart = table2.buffer.getInt(vectorPos) + vectorPos;
            b2 = table2.buffer.getInt(vectorStart);
        } else {
            b2 = 0;
        }
        for (int i3 = 0; i3 < b2; i3++) {
            androidx.emoji2.text.q_2 metadata = new androidx.emoji2.text.q_2(this, i3);
            FlatTable entry = metadata.c();
            int i4 = entry.offset(4);
            Character.toChars((i4 != 0 ? entry.buffer.getInt(i4 + entry.position) : 0), (char[]) this.callback, i3 * 2);
            // b() must be positive, because the range added below runs from 0 to b() - 1.
            com.bumptech.glide.c_2.b("invalid metadata codepoint length", metadata.b() > 0);
            ((w_2) dataSource).a(metadata, 0, metadata.b() - 1);
        }
    }

    @Override
    public final void onReleased() {
    }

    /**
     * file is the destination and file2 the existing source; callers pass them in that order.
     * destPath is the destination as a string.
     */
    public final void moveAndIndex(MediaItem mediaItem, File file, File file2, String destPath) {
        try {
            // Works on a copy, so the caller's item keeps its old path, id and bucket.
            MediaItem mediaItem0 = mediaItem.copy();
            String n;
            // A destination without a parent leaves bucketName null.
            File parentFile = file.getParentFile();
            if (parentFile == null) {
                n = null;
            } else {
                n = parentFile.getName();
            }
            mediaItem0.bucketDisplayName = n;
            mediaItem0.path = destPath;
            mediaItem0.displayName = file.getName();
            mediaItem0.cachedUri = null;
            ContentValues values = mediaItem0.toContentValues();
            // The _id, bucket and title columns are left out of the insert. The new row's id and
            // bucket are read back afterwards.
            values.remove("_id");
            values.remove("bucket_id");
            values.remove("bucket_display_name");
            values.remove("title");
            // With scoped storage the file is not moved here: MediaHelper gets the source path and
            // target directory. The copy is neither added to pending nor written to the DAO.
            if (StorageUtils.isScopedStorage() == true) {
                ContentValues contentValues = new ContentValues();
                String id = "";
                boolean z = false;
                if (mediaItem0 instanceof ImageItem) {
                    z = true;
                }
                // When this returns null, nothing is inserted and no error is raised.
                String mediaPath = MediaHelper.resolveStorageDir(file, id, z);
                if (mediaItem0 instanceof ImageItem) {
                    contentValues.put("datetaken", Long.valueOf(mediaItem0.dateTaken));
                    contentValues.put("_display_name", mediaItem0.displayName);
                    contentValues.put("title", mediaItem0.title);
                    if (mediaPath != null) {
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
                // On API 30 and up a path-based move is tried first, with FileUtils.moveFile as
                // the fallback on IOException.
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        FileOps.move(file2.toPath(), file.toPath(), new CopyOption[0]);
                    } catch (IOException e) {
                        FileUtils.moveFile(file2, file);
                    }
                } else {
                    FileUtils.moveFile(file2, file);
                }
                // The new row goes into the same collection as the source item.
                Uri uri2 = ((ContentResolver) callback).insert(mediaItem.getContentUri(), values);
                // If insert returns null, the copy keeps the source item's id but is still added
                // to pending and the DAO below.
                if (uri2 != null) {
                    mediaItem0.id = (int) ContentUris.parseId(uri2);
                    Cursor cursor = null;
                    try {
                        Uri mediaUri = mediaItem0.getContentUri();
                        if (mediaUri != null) {
                            cursor = ((ContentResolver) callback).query(mediaUri, new String[]{"bucket_id", "bucket_display_name"}, null, null, null);
                        }
                        // Bucket fields change only when the query returns a row. A failing query
                        // is printed, and the copy keeps the bucketName taken from the
                        // destination's parent.
                        if ((cursor != null) && (cursor.moveToFirst())) {
                            int byId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                            String byName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                            mediaItem0.bucketId = byId;
                            mediaItem0.bucketDisplayName = byName;
                            cursor.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
            // A failed move deletes whatever exists at the destination.
            if (file.exists()) {
                FileUtils.deleteFile(file);
            }
        }
    }

    /**
     * Moves each item into album, reports progress, and collects the moved copies in pending for a
     * single removal callback.
     */
    public final void moveItemsToAlbum(List<MediaItem> items, Album album, MediaEventListener mediaEventListener) {
        Intrinsics.checkNotNullParameter(items, "mUpdatedMediaItems");
        Intrinsics.checkNotNullParameter(album, "mAlbumItem");
        if (!items.isEmpty()) {
            // The observer flag is raised only without scoped storage and lowered at the end; with
            // scoped storage it is set to false.
            DataSourceObserver.selfChange = true ^ StorageUtils.isScopedStorage();
            if (StorageUtils.isScopedStorage() == true) {
                // Reverses the caller's list in place, so the caller sees the new order
                // afterwards.
                Collections.reverse(items);
            }
            int size = items.size();
            if (mediaEventListener != null) {
                mediaEventListener.onProgressChanged(size);
            }
            ((List) this.pending).clear();
            // pending was cleared above, so the callback reports only this batch. The first
            // exception skips the remaining items and the callback, and is only printed.
            try {
                try {
                    // The progress index is zero-based and reported after each item; the total was
                    // announced before the loop.
                    for (int i = 0; i < size; i++) {
                        moveItem(album, items.get(i));
                        if (mediaEventListener != null) {
                            mediaEventListener.onSelectionChanged(i);
                        }
                    }
                    // Under scoped storage pending stays empty, so this fires only on the
                    // non-scoped path.
                    if (((List) this.pending).size() > 0) {
                        ((MediaCallback) this.dataSource).onMediaItemsRemoved((List) this.pending);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable th) {
                // Anything the inner catch lets through still ends the progress report before it
                // is rethrown.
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
     * Items without a path are skipped silently.
     */
    public final void moveItem(Album album, MediaItem mediaItem) {
        String str = mediaItem.path;
        if (str == null) {
            return;
        }
        File file = new File(str);
        String path = PathUtils.concat(album.path, File.separator, mediaItem.displayName);
        File file2 = new File(path);
        if (file2.exists()) {
            // Append a counter until the destination name is free.
            int i = 1;
            do {
                // For example, if "a.jpg" is taken, "a(1).jpg" and then "a(2).jpg" are tried until
                // a free name turns up.
                path = album.path + File.separator + FileNames.baseName(mediaItem.displayName) + "(" + i + ")." + FileNames.extension(mediaItem.displayName);
                file2 = new File(path);
                i++;
            } while (file2.exists());
        }
        // The destination file comes before the source file in this call.
        moveAndIndex(mediaItem, file2, file, path);
    }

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
        try {
            try {
                for (int i = 0; i < size; i++) {
                    moveItemToNamedAlbum(list.get(i), str);
                    if (mediaEventListener != null) {
                        mediaEventListener.onSelectionChanged(i);
                    }
                }
                if (((List) this.pending).size() > 0) {
                    ((MediaCallback) this.dataSource).onMediaItemsRemoved((List) this.pending);
                }
            } catch (Exception e) {
                e.printStackTrace();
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

    public final void moveItemToNamedAlbum(MediaItem mediaItem, String str) {
        String str2 = mediaItem.path;
        if (str2 == null) {
            return;
        }
        File file = new File(str2);
        // The album is the directory named str directly under StorageUtils.rootPath.
        String str3 = StorageUtils.rootPath + File.separator + str + File.separator + mediaItem.displayName;
        File file2 = new File(str3);
        if (file2.exists()) {
            // Append a counter until the destination name is free.
            int i = 1;
            do {
                str3 = StorageUtils.rootPath + File.separator + str + File.separator + FileNames.baseName(mediaItem.displayName) + "(" + i + ")." + FileNames.extension(mediaItem.displayName);
                file2 = new File(str3);
                i++;
            } while (file2.exists());
        }
        // Destination first, as in moveItem.
        moveAndIndex(mediaItem, file2, file, str3);
    }

    /**
     * Deletes through the shared statement held in dataSource.
     */
    public final void deleteById(String str) {
        ((MediaDatabase) this.store).assertNotSuspendingTransaction();
        SqlStatement statement = ((SharedStatement) dataSource).acquire();
        // A null id binds SQL NULL; parameter indexes start at 1.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        ((MediaDatabase) this.store).beginTransaction();
        // endTransaction and release are in finally, so the transaction closes and the statement
        // goes back even when the update throws. setTransactionSuccessful is reached only if it
        // did not throw.
        try {
            statement.executeUpdateDelete();
            ((MediaDatabase) this.store).setTransactionSuccessful();
        } finally {
            ((MediaDatabase) this.store).endTransaction();
            ((SharedStatement) dataSource).release(statement);
        }
    }

    /**
     * Same pattern as deleteById, using the statement in pending with nothing bound.
     */
    public final void deleteAll() {
        ((MediaDatabase) this.store).assertNotSuspendingTransaction();
        SqlStatement statement = ((SharedStatement) this.pending).acquire();
        ((MediaDatabase) this.store).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((MediaDatabase) this.store).setTransactionSuccessful();
        } finally {
            ((MediaDatabase) this.store).endTransaction();
            ((SharedStatement) this.pending).release(statement);
        }
    }

    /**
     * setTransactionSuccessful is reached only if the inserter does not throw.
     */
    public final void insertRecord(MediaDetailFragment mediaDetailFragment) {
        ((MediaDatabase) this.store).assertNotSuspendingTransaction();
        ((MediaDatabase) this.store).beginTransaction();
        try {
            ((EntityInserter) callback).insert(mediaDetailFragment);
            ((MediaDatabase) this.store).setTransactionSuccessful();
        } finally {
            ((MediaDatabase) this.store).endTransaction();
        }
    }

    /**
     * callback inserts, dataSource deletes by id and pending deletes all, all against the database
     * kept in store.
     */
    public MediaSyncHelper(MediaDatabase mediaDatabase) {
        this.store = mediaDatabase;
        this.callback = new PostRunnable(this, mediaDatabase, 4);
        this.dataSource = new AlbumFragment(mediaDatabase, 0);
        this.pending = new AlbumFragment(mediaDatabase, 1);
    }

    /**
     * Used by the move methods: store is the DAO, callback the resolver, dataSource the removal
     * callback and pending the moved copies. mediaCallback must not be null.
     */
    public MediaSyncHelper(MediaDao mediaDao, ContentResolver contentResolver, MediaCallback mediaCallback) {
        Intrinsics.checkNotNullParameter(mediaCallback, "mDataSourceContract");
        this.store = mediaDao;
        this.callback = contentResolver;
        this.dataSource = mediaCallback;
        this.pending = new ArrayList<>();
    }

    /**
     * store is the preference key and callback an empty default Bundle. dataSource stays null, so
     * the first loadBundle reads preferences.
     */
    public MediaSyncHelper(MeasurementPrefs measurementPrefs) {
        this.pending = measurementPrefs;
        StringChecks.checkNotEmpty("default_event_parameters");
        this.store = "default_event_parameters";
        this.callback = new Bundle();
    }

    /**
     * The dispatchers start at window index 0 with no period, and refreshWindow rebuilds them.
     * store holds the id passed to the composite source's mapping calls.
     */
    public MediaSyncHelper(CompositeSource compositeSource, Object id) {
        this.pending = compositeSource;
        this.callback = new SourceEventDispatcher((CopyOnWriteArrayList) compositeSource.eventDispatcher.listeners, 0, (PeriodId) null);
        this.dataSource = new DrmEventDispatcher(compositeSource.drmEventDispatcher.listeners, 0, null);
        this.store = id;
    }

    /**
     * Returns false, so the event is dropped, when a non-null period cannot be mapped. A null
     * period stays null.
     */
    public final boolean refreshWindow(int i, PeriodId periodId) {
        PeriodId s;
        if (periodId == null) {
            s = null;
        } else {
            s = ((CompositeSource) this.pending).mapPeriodId(this.store, periodId);
            if (s == null) {
                return false;
            }
        }
        int u = ((CompositeSource) this.pending).mapWindowIndex(i, this.store);
        SourceEventDispatcher sourceDispatcher = (SourceEventDispatcher) this.callback;
        // A dispatcher is replaced only when the window index or period changed, so repeated
        // events for one window reuse it. New dispatchers share the composite source's listener
        // lists.
        if (sourceDispatcher.windowIndex != u || !ObjectUtils.areEqual((PeriodId) sourceDispatcher.periodId, s)) {
            this.callback = new SourceEventDispatcher((CopyOnWriteArrayList) ((CompositeSource) this.pending).eventDispatcher.listeners, u, s);
        }
        DrmEventDispatcher drmDispatcher = (DrmEventDispatcher) this.dataSource;
        if (drmDispatcher.windowIndex != u || !ObjectUtils.areEqual(drmDispatcher.periodId, s)) {
            this.dataSource = new DrmEventDispatcher(((CompositeSource) this.pending).drmEventDispatcher.listeners, u, s);
        }
        return true;
    }

    /**
     * Every handler below forwards only when refreshWindow returns true.
     */
    @Override
    public final void onDrmKeysRestored(int i, PeriodId periodId) {
        if (refreshWindow(i, periodId)) {
            ((DrmEventDispatcher) this.dataSource).drmKeysRestored();
        }
    }

    @Override
    public final void onDrmSessionManagerError(int i, PeriodId periodId, Exception exc) {
        if (refreshWindow(i, periodId)) {
            ((DrmEventDispatcher) this.dataSource).drmSessionManagerError(exc);
        }
    }

    @Override
    public final void onDrmSessionAcquired(int i, PeriodId periodId, int i2) {
        if (refreshWindow(i, periodId)) {
            ((DrmEventDispatcher) this.dataSource).drmSessionAcquired(i2);
        }
    }

    @Override
    public final void onDrmKeysLoaded(int i, PeriodId periodId) {
        if (refreshWindow(i, periodId)) {
            ((DrmEventDispatcher) this.dataSource).drmKeysLoaded();
        }
    }

    @Override
    public final void onDrmSessionReleased(int i, PeriodId periodId) {
        if (refreshWindow(i, periodId)) {
            ((DrmEventDispatcher) this.dataSource).drmSessionReleased();
        }
    }

    @Override
    public final void onDrmKeysRemoved(int i, PeriodId periodId) {
        if (refreshWindow(i, periodId)) {
            ((DrmEventDispatcher) this.dataSource).drmKeysRemoved();
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int i, PeriodId periodId, LoadData loadData) {
        if (refreshWindow(i, periodId)) {
            ((SourceEventDispatcher) this.callback).downstreamFormatChanged(adjustEventTimes(loadData, periodId));
        }
    }

    @Override
    public final void onLoadCompleted(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        if (refreshWindow(i, periodId)) {
            ((SourceEventDispatcher) this.callback).loadCompleted(loadInfo, adjustEventTimes(loadData, periodId));
        }
    }

    @Override
    public final void onLoadCanceled(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        if (refreshWindow(i, periodId)) {
            ((SourceEventDispatcher) this.callback).loadCanceled(loadInfo, adjustEventTimes(loadData, periodId));
        }
    }

    @Override
    public final void onLoadStarted(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData) {
        if (refreshWindow(i, periodId)) {
            ((SourceEventDispatcher) this.callback).loadStarted(loadInfo, adjustEventTimes(loadData, periodId));
        }
    }

    @Override
    public final void onLoadError(int i, PeriodId periodId, LoadInfo loadInfo, LoadData loadData, IOException iOException, boolean z) {
        if (refreshWindow(i, periodId)) {
            ((SourceEventDispatcher) this.callback).loadError(loadInfo, adjustEventTimes(loadData, periodId), iOException, z);
        }
    }

    /**
     * Returns the same object when neither time changes; otherwise a copy with only the two times
     * replaced.
     */
    public final LoadData adjustEventTimes(LoadData loadData, PeriodId periodId) {
        long t = ((CompositeSource) this.pending).mapMediaTime(this.store, loadData.mediaStartTimeMs);
        long t2 = ((CompositeSource) this.pending).mapMediaTime(this.store, loadData.mediaEndTimeMs);
        return (t == loadData.mediaStartTimeMs && t2 == loadData.mediaEndTimeMs) ? loadData : new LoadData(loadData.dataType, loadData.trackType, loadData.trackFormat, loadData.trackSelectionReason, loadData.trackSelectionData, t, t2);
    }

    /**
     * Preferences are read only while dataSource is null; once set, the cached Bundle is returned.
     */
    public final Bundle loadBundle() {
        String
            string;
        if (((Bundle) dataSource) == null) {
            string = ((MeasurementPrefs) this.pending).getPreferences().getString((String) this.store, null);
            String string2 = string;
            if (string2 != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray jSONArray = new JSONArray(string2);
                    // Each element has the form {"n": name, "t": type, "v": value as string}. For
                    // example, {"n":"x","t":"l","v":"5"} yields putLong("x", 5).
                    for (int i = 0; i < jSONArray.length(); i++) {
                        try {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            String string3 = jSONObject.getString("n");
                            String string4 = jSONObject.getString("t");

                            String str9 = "l";
                            char c = '\uffff';
                            switch (string4.hashCode()) {
                                case 108:
                                    if (string4.equals(str9)) {
                                        c = 2;
                                        break;
                                    }
                                    break;
                                case 100:
                                    if (string4.equals("d")) {
                                        c = 1;
                                        break;
                                    }
                                    break;
                                case 115:
                                    if (string4.equals("s")) {
                                        c = 0;
                                        break;
                                    }
                                    break;
                            }
                            if (c == 0) {
                                String string5 = jSONObject.getString("v");
                                bundle.putString(string3, string5);
                            } else if (c == 1) {
                                String str15 = "v";

                                double parseDouble = Double.parseDouble(jSONObject.getString(str15));
                                bundle.putDouble(string3, parseDouble);
                            } else if (c == 2) {
                                long parseLong = Long.parseLong(jSONObject.getString("v"));
                                bundle.putLong(string3, parseLong);
                            } else {
                                MeasurementService service = ((MeasurementService) ((MeasurementPrefs) pending).service);
                                MeasurementLogger logger = service.logger;
                                MeasurementService.checkInitialized(logger);
                                logger.warn.logWithValue(string4, "Unrecognized persisted bundle type. Type");
                            }
                        } catch (JSONException | NumberFormatException e) {
                            // A bad element or unparsable number drops only that entry.
                            MeasurementService service = ((MeasurementService) ((MeasurementPrefs) pending).service);
                            MeasurementLogger logger = service.logger;
                            MeasurementService.checkInitialized(logger);
                            logger.warn.log("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    this.dataSource = bundle;
                } catch (JSONException unused) {
                    // An unparsable array drops every value and leaves dataSource null for the
                    // fallback below.
                    MeasurementService service = ((MeasurementService) ((MeasurementPrefs) this.pending).service);
                    MeasurementLogger logger = service.logger;
                    MeasurementService.checkInitialized(logger);
                    logger.warn.log("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // Missing or unreadable data falls back to the empty default Bundle held in callback.
            if (((Bundle) dataSource) == null) {
                this.dataSource = (Bundle) this.callback;
            }
            return (Bundle) this.dataSource;
        } else {
            return (Bundle) this.dataSource;
        }
    }

    /**
     * A null bundle is treated as empty.
     */
    public final void saveBundle(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        SharedPreferences r = ((MeasurementPrefs) this.pending).getPreferences();
        SharedPreferences.Editor edit = r.edit();
        // An empty bundle removes the key instead of storing an empty array.
        if (bundle.size() == 0) {
            edit.remove((String) this.store);
        } else {
            String key = (String) this.store;

            JSONArray jSONArray = new JSONArray();
            for (String str : bundle.keySet()) {
                Object obj = bundle.get(str);
                // Null values are skipped without a log entry.
                if (obj != null) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("n", str);
                        // Values are stored as strings and parsed back by type in loadBundle. For
                        // example, a Double 1.5 is stored as "1.5" with type "d".
                        jSONObject.put("v", obj.toString());
                        if (obj instanceof String) {
                            jSONObject.put("t", "s");
                        } else if (obj instanceof Long) {
                            jSONObject.put("t", "l");
                        } else if (obj instanceof Double) {
                            jSONObject.put("t", "d");
                        } else {
                            // Types other than String, Long and Double are logged and left out.
                            MeasurementService service = ((MeasurementService) ((MeasurementPrefs) pending).service);
                            MeasurementLogger logger = service.logger;
                            MeasurementService.checkInitialized(logger);
                            logger.warn.logWithValue(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                            continue;
                        }
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        MeasurementService service = ((MeasurementService) ((MeasurementPrefs) pending).service);
                        MeasurementLogger logger = service.logger;
                        MeasurementService.checkInitialized(logger);
                        logger.warn.logWithValue(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            edit.putString(key, jSONArray.toString());
        }
        // apply writes in the background. The cache is set right away, so loadBundle returns this
        // bundle without rereading.
        edit.apply();
        this.dataSource = bundle;
    }

    /**
     * Only the last function's result is returned; with no functions, the starting value comes
     * back. store and dataSource must be the ones set when all gets 10.
     */
    public final com.google.android.gms.internal.measurement.n_2 evaluateFunctions(GridItemDecoration gridItemDecoration, d3_2... d3_2Arr) {
        com.google.android.gms.internal.measurement.n_2 result = com.google.android.gms.internal.measurement.n_2.f;
        for (d3_2 function : d3_2Arr) {
            result = com.bumptech.glide.f_2.M(function);
            Intrinsics.checkNotNull((GridItemDecoration) this.dataSource);
            if ((result instanceof com.google.android.gms.internal.measurement.o_2) || (result instanceof com.google.android.gms.internal.measurement.m_2)) {
                result = ((k3_2) store).s(gridItemDecoration, result);
            }
        }
        return result;
    }

    /**
     * store holds a ValueHolder with value i, and the other fields stay null.
     */
    public MediaSyncHelper(int i) {
        initHolder(i);
    }

    public MediaSyncHelper(int i, int i2) {
        all(i, i2);
    }

    /**
     * i2 is unused. The first argument selects what fills the fields; any value not matched falls
     * to the pools at the end.
     */
    private void all(int i, int i2) {
        if (i != 6) {
            if (i != 15) {
                if (i != 9) {
                    if (i != 10) {
                        this.store = new ObjectPool(256, 0);
                        this.callback = new ObjectPool(256, 0);
                        this.dataSource = new ObjectPool(256, 0);
                        this.pending = new Variable[32];
                        return;
                    }
                    // registry is created before "require" is defined, because that entry wraps
                    // it. callback is a child of the scope held in dataSource.
                    k3_2 evaluator = new k3_2(14);
                    this.store = evaluator;
                    GridItemDecoration scope = new GridItemDecoration(null, evaluator);
                    this.dataSource = scope;
                    this.callback = scope.createChild();
                    com.bumptech.glide.i_2 registry = new com.bumptech.glide.i_2();
                    this.pending = registry;
                    ((GridItemDecoration) this.dataSource).define("require", new ea_2(registry));
                    ((com.bumptech.glide.i_2) this.pending).a.put("internal.platform", c1_2.a);
                    ((GridItemDecoration) this.dataSource).define("runtime.counter",
                            new com.google.android.gms.internal.measurement.g_2(0.0));
                    return;
                }
                // Only pending is set; the other fields stay null.
                this.pending = Collections.emptyList();
                return;
            }
            // Same result as the one-argument constructor given 0.
            initHolder(0);
            return;
        }
        this.store = new KeyValueMap();
        this.callback = new SparseArray<>();
        this.dataSource = new LongKeyMap();
        this.pending = new KeyValueMap();
    }

    private void initHolder(int i) {
        ValueHolder holder = new ValueHolder();
        store = holder;
        holder.value = i;
    }
}
