/*
 * Starts background jobs on the media library. Each public method checks its arguments, then
 * launches one coroutine in the view model's scope and returns at once. The coroutine receives
 * this view model plus the caller's lists, album, listener or names. The work, and any use of
 * itemsLiveData, happens inside those jobs, so callers learn of results through the listeners they
 * pass or by observing the live data. The jobs are cancelled together when the view model is
 * cleared, and nothing here orders two jobs started by separate calls.
 */
package app.cache;

import androidx.lifecycle.ViewModelKt;

import android.app.Application;

import app.adapter.MultiTypeListener;
import app.media.clean.Album;
import app.media.clean.MediaItem;
import kotlin.jvm.internal.Intrinsics;
import app.events.ItemChangeListener;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MediaLibraryViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * Observable holder with no type argument. Nothing in this class writes it, but every job is
     * handed this view model and so can reach it.
     */
    public final androidx.lifecycle.MutableLiveData itemsLiveData = new androidx.lifecycle.MutableLiveData();

    public MediaLibraryViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * Static form that takes the view model explicitly; the flag z2 is passed to the job
     * unchanged.
     */
    public static void updateAlbums(MediaLibraryViewModel mediaLibraryViewModel, List list, boolean z2) {
        // getClass() dereferences the argument, so a null view model throws NullPointerException
        // here, before any job starts.
        mediaLibraryViewModel.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(mediaLibraryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateAlbumsCoroutine(mediaLibraryViewModel, list, z2, null, null));
    }

    /**
     * items is not null-checked before being handed to the job.
     */
    public final void refreshTracks(ArrayList items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackRefreshJob(this, items, null));
    }

    /**
     * album may be null, since only the list and the listener are checked.
     */
    public final void splitTracks(Album album, ArrayList mediaItems, MultiTypeListener itemChangeListener) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplitTracksJob(this, album, mediaItems, itemChangeListener, null));
    }

    public final void saveList(MultiTypeListener itemChangeListener, List list) {
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListSaveJob(this, list, itemChangeListener, null));
    }

    /**
     * One job gets both lists, so their handling stays in a single coroutine rather than two that
     * could interleave.
     */
    public final void removeAndAddItems(List removeItems, List addItems) {
        Intrinsics.checkNotNullParameter(removeItems, "removeItems");
        Intrinsics.checkNotNullParameter(addItems, "addItems");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheInitThenPutLists(this, removeItems, addItems, null));
    }

    public final void storeMediaList(List mediaList) {
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheInitThenStore(this, mediaList, null));
    }

    /**
     * All four arguments must be non-null; the job receives them together with this view model.
     */
    public final void renameItem(MediaItem item, String newName, String newPath, ItemChangeListener itemChangeListener) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheFetchSingleAndReport(this, item, newName, newPath, itemChangeListener, null));
    }

    /** Deletes the items for good (after the user allowed it under scoped storage, request 2). */
    public final void loadItems(List items) {
        // As in the five methods after it, items is not null-checked before the launch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheWarmupWithList(this, items, null));
    }

    /** Marks the items trashed once the system moved them to its trash (request 4). */
    public final void reLoadTracks(List items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadTracksJob(this, items, null));
    }

    /** Restore from the bin, first half: clears the recycled flag of the items' rows (request 7). */
    public final void cleanCacheForItems(List items) {
        // Restoring is split between this method and addItemInAlbum, and each launches its own
        // job. Calling them back to back does not by itself make the second wait for the first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheInitAndRefresh(this, items, null));
    }

    /** Restore from the bin, second half: puts the items back into the repository's lists. */
    public final void addItemInAlbum(List items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddToAlbumCoroutine(this, items, null));
    }

    /** Copies the items into the album (picker request 16). */
    public final void copyItemsToAlbum(Album album, List items) {
        // album is not checked, so a null album reaches the job.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackSyncJob(this, album, items, null));
    }

    /** The items went into the private folder: drops them from the repository's lists. */
    public final void deleteItems(List items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemsRemovedJob(this, items, null));
    }
}
