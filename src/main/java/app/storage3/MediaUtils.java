package app.storage3;

import bytes.ByteData;
import bytes.ByteOptions;
import bytes.DataBuffer;

import callback.CueCallback;

import checks.ArgumentChecks;

import completion.CompletionListener;
import completion.CompletionTask;
import completion.ListenerEntry;

import app.util.MessageHandler;
import core.ParseOptions;
import app.util.TargetAdapter;

import app.data.db.MediaDao;
import app.data.db.MediaDaoImpl;

import db.InsertAdapter;
import db.MediaDatabase;
import db.SqlStatement;

import decode.DecodeCallbacks;
import decode.ViewEventHandler;

import dispatch.EventRunnable;

import events.EventInfo;
import events.EventListener;

import files.FileNames;
import files.FileUtils;

import helpers.CollectionUtils;
import helpers.DbQuery;

import json.JsonEscapes;

import app.cleanup.MediaEventListener;

import media.ColorParser;
import media.LogUtil;
import media.ParsableBytes;
import media.ResultConsumer;

import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.VideoItem;

import app.media.DataSourceObserver;

import output.CaptionOutput;

import parsing.FormatException;

import pool.BitmapRecycler;

import preconditions.Checks;

import promo.DownloadCallback;
import promo.DownloadRequest;
import promo.PromoItem;

import registry.ListenerRegistry;

import remote.RemoteService;

import storage.StorageUtils;

import stream.util.PooledInputStream;

import subtitle.CaptionParser;
import subtitle.CaptionSet;

import support.AdLog;
import support.FileOps;

import tasks.DispatchRunnable;

import telemetry.client.TelemetryUtils;

import text.Strings;

import webvtt.CssParser;
import webvtt.CssStyle;
import webvtt.CueInfo;
import webvtt.CueList;
import webvtt.CueTextParser;
import webvtt.HeaderCheck;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.measurement.v_2;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import gallery.photos.quickpic.album.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.CopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One class serves many unrelated roles, chosen by `kind` when it is built. What `primary` and
 * `secondary` hold depends on that kind. Each method casts them to the types of one particular
 * kind, so calling a method on an instance of another kind fails with a ClassCastException.
 */
public final class MediaUtils
        implements CaptionParser,
        DecodeCallbacks,
        v_2,
        CompletionListener,
        ObjectConstructor {

    public final int kind;
    public Object primary;
    public Object secondary;

    public MediaUtils(Comparable value, int type) {
        this.kind = type;
        this.primary = value;
    }

    public MediaUtils(Object first, int type, Object second) {
        this.kind = type;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * The argument order is swapped against the other two-object constructor: `first` becomes
     * `secondary`.
     */
    public MediaUtils(Object first, Object second, int type) {
        this.kind = type;
        this.secondary = first;
        this.primary = second;
    }

    public MediaUtils(Context context) {
        this.kind = 14;
        ArgumentChecks.checkNotNull(context);
        Resources resources = context.getResources();
        this.primary = resources;
        // The package name comes from a known resource, so getStringResource resolves names inside
        // that package.
        this.secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public MediaUtils(RemoteService client) {
        this.kind = 11;
        this.secondary = client;
        String value;
        try {
            value = client.readValue();
        } catch (RemoteException e) {
            AdLog.error("", e);
            value = null;
        }
        this.primary = value;
    }

    public MediaUtils(ContentResolver resolver, MediaDao dao) {
        this.kind = 10;
        this.primary = dao;
        this.secondary = resolver;
    }

    public MediaUtils(MediaDatabase database, int type) {
        this.kind = type;
        if (type != 5) {
            this.primary = database;
            this.secondary = new PostRunnable(this, database, 1);
            return;
        }
        Intrinsics.checkNotNullParameter(database, "database");
        this.primary = database;
        // Membership goes by reference identity, not equals, so distinct but equal objects are
        // tracked separately.
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        Intrinsics.checkNotNullExpressionValue(set, "newSetFromMap(IdentityHashMap())");
        this.secondary = set;
    }

    public MediaUtils(TextView view) {
        this.kind = 1;
        // Fails fast with a NullPointerException on a null view.
        view.getClass();
        this.primary = view;
    }

    public MediaUtils(Context context, String name) {
        this.kind = 18;
        this.secondary = name;
        this.primary = context
                .getApplicationContext()
                .getSharedPreferences("app_shared_prefs", 0)
                .edit();
    }

    public MediaUtils(int type) {
        this.kind = type;
        if (type != 8) {
            if (type != 13) {
                if (type != 20) {
                    this.primary = new ParsableBytes();
                    this.secondary = new CssParser();
                    return;
                }
                this.primary = new HashMap();
                // Messages for this kind are handled on the main thread.
                this.secondary = new MessageHandler(this, Looper.getMainLooper(), 4);
                return;
            }
            return;
        }
        this.primary = new HashMap();
        this.secondary = new TargetAdapter(20);
    }

    public MediaUtils(Handler handler, EventListener listener) {
        this.kind = 3;
        this.primary = handler;
        this.secondary = listener;
    }

    public static void downloadFile(MediaUtils mediaUtils, String url, String path) {
        mediaUtils.getClass();
        Log.e("PROMOTION", "_urlStr - " + url);
        Log.e("PROMOTION", "DownLoadpath - " + path);
        File file = new File(path);
        try {
            URLConnection connection = new URL(url).openConnection();
            int contentLength = connection.getContentLength();
            if (!file.exists()) {
                InputStream inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                // Data is written to "<path>.tmp" and renamed only once complete. An interrupted
                // download never leaves a partial file under the final name.
                OutputStream output = new FileOutputStream(path + ".tmp");
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.close();
                new File(path + ".tmp").renameTo(file);
                return;
            }
            FileInputStream input = new FileInputStream(file);
            // The existing file is treated as current only when its available() byte count equals
            // the reported content length. An unknown length (-1) never matches, so the file is
            // fetched again.
            if (input.available() != contentLength) {
                input.close();
                InputStream inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                OutputStream output = new FileOutputStream(path + ".tmp");
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.close();
                inputStream.close();
                new File(path + ".tmp").renameTo(file);
                return;
            }
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            // Worked example: a 4000x3000 image decodes to 2000x1500 at 2 bytes per pixel, about 6
            // MB instead of 48 MB for full-size ARGB_8888. RGB_565 drops alpha.
            options.inSampleSize = 2;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError ignored) {
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static MediaUtils fromStrings(String... names) {
        try {
            ByteData[] parts = new ByteData[names.length];
            DataBuffer buffer = new DataBuffer();
            for (int index = 0; index < names.length; index++) {
                String name = names[index];
                String[] replacements = JsonEscapes.REPLACEMENTS;
                buffer.writeByte(34);
                int length = name.length();
                int last = 0;
                for (int pos = 0; pos < length; pos++) {
                    char ch = name.charAt(pos);
                    // JSON quoting. Characters below 128 use the escape table. U+2028 and U+2029
                    // are escaped because JavaScript treats them as line terminators.
                    String replacement = ch < 128
                            ? replacements[ch]
                            : ch == 8232
                                    ? "\\u2028"
                                    : ch == 8233 ? "\\u2029" : null;
                    if (replacement != null) {
                        // Unescaped characters are copied in runs between escapes, not one at a
                        // time.
                        if (last < pos) {
                            buffer.writeRange(last, pos, name);
                        }
                        buffer.writeRange(0, replacement.length(), replacement);
                        last = pos + 1;
                    }
                }
                if (last < length) {
                    buffer.writeRange(last, length, name);
                }
                buffer.writeByte(34);
                buffer.readByte();
                // Reading `size` bytes drains the buffer, so the next name starts from an empty
                // buffer.
                parts[index] = new ByteData(buffer.readByteData(buffer.size));
            }
            // The names are cloned, so later changes to the caller's array do not reach this
            // instance.
            return new MediaUtils(names.clone(), 6, ByteOptions.of(parts));
        } catch (IOException e) {
            // An IOException from the in-memory buffer is treated as impossible here.
            throw new AssertionError((Object) e);
        }
    }

    public static MediaUtils createDefault() {
        return new MediaUtils(new nk(18), new nk(), 12);
    }

    @Override
    public final void doNothing() {}

    public final void postCallback(EventInfo callback) {
        // The empty block waits until no other thread holds the callback's monitor before posting.
        synchronized (callback) {
        }
        // Posting happens only when a handler was supplied, so a null handler drops the callback
        // silently.
        if (((Handler) this.primary) != null) {
            ((Handler) this.primary)
                    .post(new EventRunnable(this, callback, 0));
        }
    }

    @Override
    public final void parseBytes(byte[] data, ParseOptions options, CueCallback callback) {
        TelemetryUtils.parseFromWithRegistry(this, data, options, callback);
    }

    public final Long getLongPreference(String key) {
        SqlStatement statement = SqlStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        statement.bindString(1, key);
        ((MediaDatabase) this.primary).checkThread();
        Cursor cursor = DbQuery.query((MediaDatabase) this.primary, statement);
        try {
            // Returns null both when no row matches and when the stored value is NULL.
            return (cursor.moveToFirst() && !cursor.isNull(0))
                    ? Long.valueOf(cursor.getLong(0))
                    : null;
        } finally {
            // The cursor and statement are released even if reading throws.
            cursor.close();
            statement.release();
        }
    }

    public final String getStringResource(String name) {
        int identifier = ((Resources) this.primary).getIdentifier(name, "string", (String) this.secondary);
        // getIdentifier returns 0 when no such string exists, and then null is returned.
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.primary).getString(identifier);
    }

    public final void runInTransaction(CheckChangeListener listener) {
        ((MediaDatabase) this.primary).checkThread();
        ((MediaDatabase) this.primary).beginTransaction();
        // The transaction is marked successful only if insert returns normally. Otherwise
        // endTransaction rolls it back.
        try {
            ((InsertAdapter) this.secondary).insert(listener);
            ((MediaDatabase) this.primary).setTransactionSuccessful();
        } finally {
            ((MediaDatabase) this.primary).endTransaction();
        }
    }

    @Override
    public final Object construct() {
        // Worked example: EnumSet<Color> yields EnumSet.noneOf(Color.class). A raw EnumSet, or a
        // type argument that is not a Class, such as a wildcard, is rejected.
        if (!(((Type) this.primary) instanceof ParameterizedType)) {
            throw new JsonIOException(
                    "Invalid EnumSet type: " + ((Type) this.primary).toString());
        }
        Type type =
                ((ParameterizedType) ((Type) this.primary)).getActualTypeArguments()[0];
        if (type instanceof Class) {
            return EnumSet.noneOf((Class) type);
        }
        throw new JsonIOException(
                "Invalid EnumSet type: " + ((Type) this.primary).toString());
    }

    public final Bitmap loadCachedBitmap(String folder, PromoItem item, DownloadCallback callback) {
        synchronized (((HashMap) this.primary)) {
            // The memory cache holds soft references. An entry whose bitmap was collected is
            // removed, and loading falls through to disk.
            if (((HashMap) this.primary).containsKey(item.url)) {
                SoftReference softReference =
                        (SoftReference) ((HashMap) this.primary).get(item.url);
                Bitmap bitmap =
                        softReference != null ? (Bitmap) softReference.get() : null;
                if (bitmap != null) {
                    return bitmap;
                }
                ((HashMap) this.primary).remove(item.url);
            }
        }
        String filePath =
                Strings.builder(folder).append(item.fileName).toString();
        Bitmap bitmap = loadBitmap(filePath);
        if (!item.url.equals("") && bitmap != null) {
            return bitmap;
        }
        if (bitmap != null) {
            return bitmap;
        }
        DownloadRequest request = new DownloadRequest();
        request.url = item.url;
        request.path = filePath;
        request.callback = callback;
        // On a miss, the download runs on a new thread and this call returns null at once.
        new Thread(new DispatchRunnable(this, 18, request)).start();
        return bitmap;
    }

    @Override
    public final void removeListener(CompletionTask task) {
        ListenerRegistry registry = (ListenerRegistry) this.primary;
        ListenerEntry entry = (ListenerEntry) this.secondary;
        synchronized (registry.lock) {
            registry.listeners.remove(entry);
        }
    }

    @Override
    public final CaptionSet decodeSlice(byte[] data, int offset, int length) {
        return TelemetryUtils.parseFromRange(this, data, offset, length);
    }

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
            // A featured image or video entry is resolved to its underlying media row by id. A
            // plain image or video is its own original and may have a featured entry. Other items
            // have no featured entry.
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
            if (original != null) {
                ContentResolver contentResolver =
                        (ContentResolver) this.secondary;
                MediaDao mediaDao = (MediaDao) this.primary;
                Intrinsics.checkNotNullParameter(contentResolver, "mContentResolver");
                Intrinsics.checkNotNullParameter(mediaDao, "mAppMediaDao");
                boolean moved = false;
                // An item with no path or a missing file is skipped without notice, but still
                // counted in the progress callbacks.
                if (original.path != null) {
                    String sourcePath = original.path;
                    Intrinsics.checkNotNull(sourcePath);
                    File file = new File(sourcePath);
                    if (file.exists()) {
                        // Targets go into StorageUtils.permissionRoot under the original name. If that is
                        // taken, the base name gets "(1)", then "(2)" and so on, followed by the
                        // extension, until a free name is found.
                        String targetPath = StorageUtils.permissionRoot + File.separatorChar + original.displayName;
                        File targetFile = new File(targetPath);
                        // Append "(n)" to the base name until the target name is free
                        if (targetFile.exists()) {
                            int copyNumber = 1;
                            do {
                                String rootDir = StorageUtils.permissionRoot;
                                char separatorChar = File.separatorChar;
                                targetPath =
                                        TelemetryUtils.concat(
                                                new StringBuilder()
                                                        .append(rootDir)
                                                        .append(separatorChar)
                                                        .append(FileNames.baseName(original.displayName))
                                                        .append("(")
                                                        .append(copyNumber),
                                                ")",
                                                FileNames.extension(original.displayName));
                                targetFile = new File(targetPath);
                                copyNumber++;
                            } while (targetFile.exists());
                        }
                        boolean copied = true;
                        try {
                            // Under scoped storage, only a copy is made. From API 30 the source
                            // file is not deleted here, and removal goes through the content
                            // resolver below. Below API 30 the file is copied and then deleted
                            // directly.
                            if (StorageUtils.isScopedStorage()) {
                                FileOps.copy(
                                        file.toPath(), targetFile.toPath(), new CopyOption[0]);
                            } else {
                                if (Build.VERSION.SDK_INT >= 30) {
                                    FileOps.copy(
                                            file.toPath(),
                                            targetFile.toPath(),
                                            new CopyOption[0]);
                                } else {
                                    FileUtils.copy(file, targetFile);
                                    FileUtils.delete(file);
                                }
                            }
                        } catch (IOException e) {
                            Intrinsics.checkNotNull(e.getMessage());
                            copied = false;
                        } catch (NullPointerException e2) {
                            Intrinsics.checkNotNull(e2.getMessage());
                            copied = false;
                        }
                        if (copied) {
                            original.recycleBinPath = targetPath;
                            // Without scoped storage, the item is marked moved, its DAO row
                            // is updated and it is removed through the content resolver.
                            if (!StorageUtils.isScopedStorage()) {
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
                if (moved) {
                    movedItems.add(original);
                    // The featured entry mirrors the moved state and new path, and its featured
                    // row is updated.
                    if (featured != null) {
                        featured.recycled = original.recycled;
                        featured.recycleBinPath = original.recycleBinPath;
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
            // Progress is reported for every index, whether or not the item was moved.
            if (mediaEventListener != null) {
                mediaEventListener.onSelectionChanged(index);
            }
        }
        if (mediaEventListener != null) {
            mediaEventListener.onLoadFinished();
        }
        return movedItems;
    }

    @Override
    public final void deliverBitmap(Bitmap bitmap, BitmapRecycler recycler) {
        try {
            IOException iOException =
                    ((PooledInputStream) this.secondary).exception;
            if (iOException != null) {
                if (bitmap != null) {
                    recycler.recycle(bitmap);
                }
                // The pooled bitmap goes back to the recycler before the stream's recorded failure
                // is raised, so it is not lost from the pool.
                throw iOException;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final GridItemDecoration p(com.google.android.gms.internal.measurement.n_2 value) {
        ((GridItemDecoration) this.primary).put((String) this.secondary, value);
        return (GridItemDecoration) this.primary;
    }

    public final void releaseLock(String safeKey) {
        locks.WriteLock locked;
        synchronized (this) {
            Object obj = ((Map) this.primary).get(safeKey);
            DbQuery.checkNotNull(obj);
            locked = (locks.WriteLock) obj;
            int held = locked.interestedThreads;
            // Each holder increments `interestedThreads`. A count below 1 means this key is being
            // released more times than it was taken.
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + locked.interestedThreads);
            }
            int remaining = held - 1;
            locked.interestedThreads = remaining;
            // The last holder out removes the entry and hands it to the adapter. If the map gives
            // back a different object, the count and the map are out of step, and this is treated
            // as fatal.
            if (remaining == 0) {
                locks.WriteLock removed = (locks.WriteLock) ((Map) this.primary).remove(safeKey);
                if (!removed.equals(locked)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + locked + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                ((TargetAdapter) this.secondary).recycleBuffer(removed);
            }
        }
        // Unlocking happens only after leaving the map's monitor. The map is never held while
        // waiting threads wake and compete for the same key.
        locked.lock.unlock();
    }

    public final ArrayList refreshMediaItems(List mUpdatedMediaItems, MediaEventListener mediaEventListener) {
        Intrinsics.checkNotNullParameter(mUpdatedMediaItems, "mUpdatedMediaItems");
        ArrayList updatedItems = new ArrayList();
        boolean previousSelfChange = DataSourceObserver.selfChange;
        // The flag is raised only without scoped storage, for the whole batch. It is cleared
        // to false at the end, whatever it was before.
        DataSourceObserver.selfChange = !StorageUtils.isScopedStorage();
        if (mediaEventListener != null) {
            mediaEventListener.onProgressChanged(mUpdatedMediaItems.size());
        }
        int size = mUpdatedMediaItems.size();
        for (int index = 0; index < size; index++) {
            MediaItem mediaItem = (MediaItem) mUpdatedMediaItems.get(index);
            // The featured entry is looked up before applyChange, by the id the item has at that
            // moment. Afterwards, differing ids mean applyChange gave the item a new id.
            MediaItem featured =
                    mediaItem instanceof ImageItem
                            ? ((MediaDaoImpl) ((MediaDao) this.primary))
                                    .findFeaturedImageById(mediaItem.id)
                            : mediaItem instanceof VideoItem
                                    ? ((MediaDaoImpl) ((MediaDao) this.primary))
                                            .findFeaturedVideoById(mediaItem.id)
                                    : null;
            if (mediaItem.restore((ContentResolver) this.secondary, (MediaDao) this.primary)) {
                updatedItems.add(mediaItem);
                if (featured != null) {
                    // The item now has a new id. The old featured row is deleted and a new
                    // featured entry is inserted for the new id, keeping the old label.
                    if (featured.id != mediaItem.id) {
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
            if (mediaEventListener != null) {
                mediaEventListener.onSelectionChanged(index);
            }
        }
        if (mediaEventListener != null) {
            mediaEventListener.onLoadFinished();
        }
        DataSourceObserver.selfChange = false;
        return updatedItems;
    }

    /**
     * The type parameter erases to Throwable, so this throws any Throwable, checked ones included,
     * without declaring it. It never returns. The RuntimeException return type only lets callers
     * write `throw rethrow(th)`.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public final String getText() {
        return (String) this.primary;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 11:
                return (String) this.primary;
            default:
                return super.toString();
        }
    }

    @Override
    public final void reset() {
        ViewEventHandler viewEventHandler = (ViewEventHandler) this.primary;
        synchronized (viewEventHandler) {
            // Under the handler's monitor, the mark limit is stretched to the whole buffer.
            viewEventHandler.markLimit = viewEventHandler.buffer.length;
        }
    }

    public final Map getMap() {
        return (Map) this.secondary;
    }

    @Override
    public final void parseWebvtt(byte[] data, int offset, int length, ParseOptions options, ResultConsumer output) {
        ((ParsableBytes) this.primary).reset(offset + length, data);
        ((ParsableBytes) this.primary).setPosition(offset);
        ArrayList definedStyles = new ArrayList();
        try {
            ParsableBytes reader = (ParsableBytes) this.primary;
            int version = HeaderCheck.version;
            int startPosition = reader.position;
            String header = reader.readLine();
            // The reader is rewound so the error message shows the offending first line.
            if (header == null || !header.startsWith("WEBVTT")) {
                reader.setPosition(startPosition);
                throw FormatException.create("Expected WEBVTT. Got " + reader.readLine(), null);
            }
        } catch (FormatException e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the rest of the header block, up to the first blank line or the end of input.
        while (!TextUtils.isEmpty(((ParsableBytes) this.primary).readLine())) {
        }
        ArrayList cues = new ArrayList();
        while (true) {
            ParsableBytes reader = (ParsableBytes) this.primary;
            // -1 undecided, 0 end of input, 1 note, 2 style block, 3 cue
            int eventType = -1;
            int eventPosition = 0;
            while (eventType == -1) {
                eventPosition = reader.position;
                String line = reader.readLine();
                if (line == null) {
                    eventType = 0;
                } else if ("STYLE".equals(line)) {
                    eventType = 2;
                } else if (line.startsWith("NOTE")) {
                    eventType = 1;
                } else {
                    eventType = 3;
                }
            }
            // Classifying a block reads its first line. Rewinding here lets each branch below read
            // its block from the start, including the STYLE, NOTE or cue-header line.
            reader.setPosition(eventPosition);
            if (eventType == 0) {
                CaptionOutput.deliver(new CueList(cues), options, output);
                return;
            }
            if (eventType == 1) {
                ParsableBytes noteReader = (ParsableBytes) this.primary;
                while (!TextUtils.isEmpty(noteReader.readLine())) {
                }
            } else if (eventType == 2) {
                // Styles apply only if they come before any cue. Every cue parsed so far was
                // handed the style list as it stood then.
                if (!cues.isEmpty()) {
                    throw new IllegalArgumentException("A style block was found after the first cue.");
                }
                ((ParsableBytes) this.primary).readLine();
                CssParser cssParser = (CssParser) this.secondary;
                ParsableBytes styleReader = (ParsableBytes) this.primary;
                StringBuilder builder = cssParser.builder;
                builder.setLength(0);
                int blockStart = styleReader.position;
                while (!TextUtils.isEmpty(styleReader.readLine())) {
                }
                byte[] blockData = styleReader.data;
                int blockEnd = styleReader.position;
                ParsableBytes css = cssParser.buffer;
                css.reset(blockEnd, blockData);
                css.setPosition(blockStart);
                ArrayList styles = new ArrayList();
                while (true) {
                    CssParser.skipWhitespace(css);
                    String selector;
                    // A rule must start with "::cue". "::cue {" gives an empty selector, which
                    // matches every cue. "::cue(...)" gives the trimmed text between the
                    // parentheses.
                    if (css.limit - css.position >= 5 && "::cue".equals(css.readString(5))) {
                        int selectorStart = css.position;
                        String token = CssParser.nextToken(css, builder);
                        if (token != null) {
                            if ("{".equals(token)) {
                                css.setPosition(selectorStart);
                                selector = "";
                            } else {
                                if ("(".equals(token)) {
                                    int position = css.position;
                                    int limit = css.limit;
                                    boolean closed = false;
                                    while (position < limit && !closed) {
                                        closed = (char) css.data[position++] == ')';
                                    }
                                    // The scan stops just past ')'. Stepping back one leaves ')'
                                    // unread, so the nextToken check below still sees it.
                                    position--;
                                    selector = css.readString(position - css.position).trim();
                                } else {
                                    selector = null;
                                }
                                if (!")".equals(CssParser.nextToken(css, builder))) {
                                    selector = null;
                                }
                            }
                        } else {
                            selector = null;
                        }
                    } else {
                        selector = null;
                    }
                    // Any malformed selector, or a missing "{", ends parsing of the whole style
                    // block. Rules already completed are kept.
                    if (selector == null || !"{".equals(CssParser.nextToken(css, builder))) {
                        break;
                    }
                    CssStyle style = new CssStyle();
                    if (!"".equals(selector)) {
                        // 91 is '['. The bracketed part is matched against SELECTOR_VOICE to set
                        // targetVoice, then cut off before tag, id and class parsing.
                        int bracketIndex = selector.indexOf(91);
                        if (bracketIndex != -1) {
                            Matcher matcher = CssParser.SELECTOR_VOICE.matcher(selector.substring(bracketIndex));
                            if (matcher.matches()) {
                                String voice = matcher.group(1);
                                voice.getClass();
                                style.targetVoice = voice;
                            }
                            selector = selector.substring(0, bracketIndex);
                        }
                        // The limit -1 keeps empty trailing parts. Worked example:
                        // "span#intro.a.b" gives tag "span", id "intro" (35 is '#') and classes
                        // {"a", "b"}.
                        String[] classParts = selector.split("\\.", -1);
                        String element = classParts[0];
                        int hashIndex = element.indexOf(35);
                        if (hashIndex != -1) {
                            style.targetTag = element.substring(0, hashIndex);
                            style.targetId = element.substring(hashIndex + 1);
                        } else {
                            style.targetTag = element;
                        }
                        if (classParts.length > 1) {
                            int count = classParts.length;
                            CollectionUtils.checkArgument(count <= classParts.length);
                            style.targetClasses = new HashSet(Arrays.asList(Arrays.copyOfRange(classParts, 1, count)));
                        }
                    }
                    String token = null;
                    boolean blockEnded = false;
                    while (!blockEnded) {
                        int tokenStart = css.position;
                        token = CssParser.nextToken(css, builder);
                        blockEnded = token == null || "}".equals(token);
                        if (!blockEnded) {
                            css.setPosition(tokenStart);
                            CssParser.skipWhitespace(css);
                            String property = CssParser.readIdentifier(css, builder);
                            if (!"".equals(property) && ":".equals(CssParser.nextToken(css, builder))) {
                                CssParser.skipWhitespace(css);
                                StringBuilder valueBuilder = new StringBuilder();
                                String value = null;
                                boolean valueEnded = false;
                                while (true) {
                                    if (valueEnded) {
                                        value = valueBuilder.toString();
                                        break;
                                    }
                                    int partStart = css.position;
                                    String part = CssParser.nextToken(css, builder);
                                    if (part == null) {
                                        break;
                                    }
                                    // The terminator is pushed back. It is read again below as the
                                    // declaration's end, and a "}" is read once more by the outer
                                    // loop to close the rule.
                                    if ("}".equals(part) || ";".equals(part)) {
                                        css.setPosition(partStart);
                                        valueEnded = true;
                                    } else {
                                        valueBuilder.append(part);
                                    }
                                }
                                if (value == null || "".equals(value)) {
                                    continue;
                                }
                                int terminatorStart = css.position;
                                String terminator = CssParser.nextToken(css, builder);
                                // A declaration whose value is empty, or is not followed by ";" or
                                // "}", is skipped. The style keeps what it had.
                                if (!";".equals(terminator)) {
                                    if (!"}".equals(terminator)) {
                                        continue;
                                    }
                                    css.setPosition(terminatorStart);
                                }
                                if ("color".equals(property)) {
                                    style.fontColor = ColorParser.parse(value, true);
                                    style.hasFontColor = true;
                                } else if ("background-color".equals(property)) {
                                    style.backgroundColor = ColorParser.parse(value, true);
                                    style.hasBackgroundColor = true;
                                } else if ("ruby-position".equals(property)) {
                                    if ("over".equals(value)) {
                                        style.rubyPosition = 1;
                                    } else if ("under".equals(value)) {
                                        style.rubyPosition = 2;
                                    }
                                } else if ("text-combine-upright".equals(property)) {
                                    style.combineUpright = "all".equals(value) || value.startsWith("digits");
                                } else if ("text-decoration".equals(property)) {
                                    if ("underline".equals(value)) {
                                        style.underline = 1;
                                    }
                                } else if ("font-family".equals(property)) {
                                    style.fontFamily = Checks.lowerCase(value);
                                } else if ("font-weight".equals(property)) {
                                    if ("bold".equals(value)) {
                                        style.bold = 1;
                                    }
                                } else if ("font-style".equals(property)) {
                                    if ("italic".equals(value)) {
                                        style.italic = 1;
                                    }
                                } else if ("font-size".equals(property)) {
                                    String lowerValue = Checks.lowerCase(value);
                                    Matcher sizeMatcher = CssParser.FONT_SIZE.matcher(lowerValue);
                                    if (!sizeMatcher.matches()) {
                                        LogUtil.warn("WebvttCssParser", "Invalid font-size: '".concat(value + "'."));
                                        continue;
                                    }
                                    String unit = sizeMatcher.group(2);
                                    unit.getClass();
                                    char unitType = 65535;
                                    // These are the String.hashCode values of "%", "em" and "px".
                                    // The equals call inside each case guards against other
                                    // strings with the same hash.
                                    switch (unit.hashCode()) {
                                        case 37:
                                            if (unit.equals("%")) {
                                                unitType = 0;
                                                break;
                                            }
                                            break;
                                        case 3240:
                                            if (unit.equals("em")) {
                                                unitType = 1;
                                                break;
                                            }
                                            break;
                                        case 3592:
                                            if (unit.equals("px")) {
                                                unitType = 2;
                                                break;
                                            }
                                            break;
                                    }
                                    // Worked example: "1.5em" gives fontSize 1.5 and fontSizeUnit
                                    // 2. "%" maps to 3 and "px" to 1.
                                    switch (unitType) {
                                        case 0:
                                            style.fontSizeUnit = 3;
                                            break;
                                        case 1:
                                            style.fontSizeUnit = 2;
                                            break;
                                        case 2:
                                            style.fontSizeUnit = 1;
                                            break;
                                        default:
                                            // This is reached only if FONT_SIZE's unit group
                                            // admits something other than these three units.
                                            throw new IllegalStateException();
                                    }
                                    String amount = sizeMatcher.group(1);
                                    amount.getClass();
                                    style.fontSize = Float.parseFloat(amount);
                                }
                            }
                        }
                    }
                    // A rule counts only when it closes with "}". A rule that runs off the end of
                    // the block is dropped.
                    if ("}".equals(token)) {
                        styles.add(style);
                    }
                }
                definedStyles.addAll(styles);
            } else if (eventType == 3) {
                ParsableBytes cueReader = (ParsableBytes) this.primary;
                Pattern pattern = CueTextParser.CUE_HEADER;
                String firstLine = cueReader.readLine();
                CueInfo cueInfo = null;
                if (firstLine != null) {
                    Pattern headerPattern = CueTextParser.CUE_HEADER;
                    Matcher headerMatcher = headerPattern.matcher(firstLine);
                    // A cue without an id starts with its timing line. Otherwise the first line is
                    // taken as the id, and the second line must be the timing line, or the block
                    // yields no cue.
                    if (headerMatcher.matches()) {
                        cueInfo = CueTextParser.parseCue(null, headerMatcher, cueReader, definedStyles);
                    } else {
                        String secondLine = cueReader.readLine();
                        if (secondLine != null) {
                            Matcher secondMatcher = headerPattern.matcher(secondLine);
                            if (secondMatcher.matches()) {
                                cueInfo = CueTextParser.parseCue(firstLine.trim(), secondMatcher, cueReader, definedStyles);
                            }
                        }
                    }
                }
                if (cueInfo != null) {
                    cues.add(cueInfo);
                }
            }
        }
    }

}
