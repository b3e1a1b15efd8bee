/*
 * Shares one media repository across the app and forwards media list events and background jobs to
 * it. The constructor takes the repository from a RepositoryHolder created once under that
 * holder's lock. It then fills MediaConstants.itemSpacing and the column-count table in
 * MediaConstants.sizeMap from the screen size. The add, update and remove callbacks pass their
 * lists straight to the repository, and onDataChanged launches PreloadCoroutine without waiting.
 * The suspend-style methods run a job object on the IO dispatcher through withContext, then hand
 * back either the suspension marker or a result.
 */
package app.cleanup;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import config.AppBuildConfig;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;

import app.data.db.MediaDao;

import files.FileNames;

import gallery.photos.quickpic.album.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import a8.MediaRepository;

import mediautil.MediaConstants;
import app.system.MediaCoroutineContext;
import storage.StorageUtils;

import app.media.clean.MediaItem;

import migration.Migration;

import app.sort.SortSettings;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GalleryRepository implements MediaCallback {
    /**
     * Set once by RepositoryInitializer under a lock on this class, which then returns the same
     * object on every later call.
     */
    public static GalleryRepository instance;
    /**
     * Taken from RepositoryHolder, so every GalleryRepository built shares the same
     * MediaRepository.
     */
    public final MediaRepository repository;

    public GalleryRepository(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");

        Migration migration1 = AppMediaDatabase.MIGRATION_1;

        MediaDao mediaDao = AppMediaDatabase.Companion.getInstance(context).mediaDao();
        EventBus eventBus = EventBus.getDefault();

        RepositoryHolder holder;
        // Only the first construction creates the holder; later calls reuse it, and their context,
        // resolver, DAO and event bus are not used for the repository.
        synchronized (RepositoryHolder.lock) {
            Intrinsics.checkNotNullParameter(mediaDao, "mAppMediaDao");
            if (RepositoryHolder.instance == null) {
                RepositoryHolder.instance = new RepositoryHolder(context, contentResolver, mediaDao, eventBus);
            }
            holder = RepositoryHolder.instance;
            Intrinsics.checkNotNull(holder);
        }
        this.repository = holder.repository;

        LinkedHashMap linkedMap = MediaConstants.sizeMap;
        MediaConstants.itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.item_media_spacing);

        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Using the longer edge makes the table the same in portrait and landscape.
        int screenSize = Math.max(widthPixels, heightPixels);

        int buildMode = AppBuildConfig.mode;
        // Modes 3 and 6 fill only column counts 2, 3, 5 and 8; every other mode fills 2 through 8.
        boolean fixedColumnSet = (buildMode == 3 || buildMode == 6);

        // Per column count, store the longest screen edge divided by the item size
        Map sizeMap = MediaConstants.sizeMap;
        if (fixedColumnSet) {
            int col = 2;
            // Integer division drops the remainder: for example, a 2400 pixel edge and an item
            // size of 700 store 3 for that column count.
            sizeMap.put(2, screenSize / MediaConstants.itemSize(col, 0));
            col = 3;
            sizeMap.put(3, screenSize / MediaConstants.itemSize(col, 0));
            col = 5;
            sizeMap.put(5, screenSize / MediaConstants.itemSize(col, 0));
            col = 8;
            sizeMap.put(8, screenSize / MediaConstants.itemSize(col, 0));
        } else {
            int col = 2;
            // Runs for col 2 to 8, giving seven entries, and overwrites any earlier value under
            // the same key.
            while (col < 9) {
                int size = MediaConstants.itemSize(col, 0);
                sizeMap.put(col, screenSize / size);
                col++;
            }
        }
    }

    /**
     * A full list load is ignored here; only additions, updates, removals and data changes reach
     * the repository.
     */
    @Override // app.cleanup.MediaCallback
    public final void onMediaListLoaded(ArrayList list) {
    }

    @Override // app.cleanup.MediaCallback
    public final void onMediaItemsAdded(List mediaItems) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        this.repository.onMediaItemsAdded(mediaItems);
    }

    @Override // app.cleanup.MediaCallback
    public final void onMediaListUpdated(ArrayList mediaList) {
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        this.repository.onMediaListUpdated(mediaList);
    }

    @Override // app.cleanup.MediaCallback
    public final void onDataChanged() {
        // Returns at once, so the repository's onDataChanged runs later inside PreloadCoroutine
        // rather than on the caller's stack.
        BuildersKt.launch(new MediaCoroutineContext(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreloadCoroutine(this, null));
    }

    @Override // app.cleanup.MediaCallback
    public final void onMediaItemsRemoved(List mediaItems) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        this.repository.onMediaItemsRemoved(mediaItems);
    }

    /**
     * Items whose parent folder is the trash folder are left alone. Others have their open count
     * (clickTimes) raised on the IO dispatcher, as when the item is shared.
     */
    public final Object handleItem(MediaItem mediaItem, Continuation continuation) {
        String parentPath = FileNames.parentPath(mediaItem.path, false);
        String trashFolder = StorageUtils.recycleBinRoot;

        // areEqual accepts nulls, so a null parent path counts as outside the trash folder unless
        // the trash root is null too.
        if (!Intrinsics.areEqual(parentPath, trashFolder)) {
            Object result = BuildersKt.withContext(Dispatchers.getIO(), new RemoveItem(this, mediaItem, null), continuation);
            // When withContext suspends, the marker goes back up so the coroutine machinery can
            // resume later; otherwise the job has finished and Unit is returned.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }

        return Unit.INSTANCE;
    }

    public final boolean isDataPreloading() {
        MediaRepository repo = this.repository;
        boolean isLoaded = repo.isLoaded();
        boolean isSyncing = repo.isSyncing();
        // Preloading is reported unless the repository is both loaded and syncing, so loaded true
        // with syncing false gives true.
        boolean preloading = !(isLoaded && isSyncing);

        Intrinsics.checkNotNullParameter("dataPreloading: " + preloading, "msg");
        return preloading;
    }

    public final Object loadMedia(List mediaItems, MediaEventListener listener, Continuation continuation) {
        // The listener goes into ListProcessJob, and this method completes with Unit only after
        // that job ends on the IO dispatcher.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ListProcessJob(this, mediaItems, listener, null), continuation);

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return Unit.INSTANCE;
    }

    public final Object insertItems(List items, Continuation continuation) {
        // Runs ProcessItemList on the IO dispatcher and, like loadMedia, returns either the
        // suspension marker or Unit.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ProcessItemList(this, items, null), continuation);

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return Unit.INSTANCE;
    }

    public final Object queryMedia(int albumMode, int mediaType, SortSettings settings, Continuation continuation) {
        // Passes back the job's own result rather than Unit, so callers receive whatever
        // QueryMediaJob produces.
        return BuildersKt.withContext(Dispatchers.getIO(), new QueryMediaJob(this, albumMode, mediaType, settings, null), continuation);
    }

    public final void updateItems(List removeItems, List addItems) {
        Intrinsics.checkNotNullParameter(removeItems, "removeItems");
        Intrinsics.checkNotNullParameter(addItems, "addItems");
        // Both lists must be non-null; the removal and the addition reach the repository together
        // in one replaceItems call.
        this.repository.replaceItems(removeItems, addItems);
    }
}
