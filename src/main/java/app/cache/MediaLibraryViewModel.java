package app.cache;

import android.app.Application;

import app.adapter.MultiTypeListener;
import app.media.clean.Album;
import app.media.clean.MediaItem;
import app.util2.Intrinsics;
import consent.ConsentFormHelper;
import coroutines.CoroutineLauncher;
import listener.ItemChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each operation launches one coroutine in this model's scope and returns at once. Argument checks
 * run before launch, so failures surface in the caller.
 */
public final class MediaLibraryViewModel extends androidx.lifecycle.AndroidViewModel {
    public final androidx.lifecycle.o0_2 itemsLiveData = new androidx.lifecycle.o0_2();

    public MediaLibraryViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * list is not checked here, so null reaches the job. z2 is passed through unchanged.
     */
    public static void updateAlbums(MediaLibraryViewModel mediaLibraryViewModel, List list, boolean z2) {
        mediaLibraryViewModel.getClass();
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(mediaLibraryViewModel), null, 0, new UpdateAlbumsCoroutine(mediaLibraryViewModel, list, z2, null, null), 3);
    }

    /**
     * items is not checked before launch.
     */
    public final void refreshTracks(ArrayList items) {
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new TrackRefreshJob(this, items, null), 3);
    }

    /**
     * album is not checked, unlike the list and the listener.
     */
    public final void splitTracks(Album album, ArrayList mediaItems, MultiTypeListener itemChangeListener) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new SplitTracksJob(this, album, mediaItems, itemChangeListener, null), 3);
    }

    /**
     * Only the listener is checked; list may reach the job as null.
     */
    public final void saveList(MultiTypeListener itemChangeListener, List list) {
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new ListSaveJob(this, list, itemChangeListener, null), 3);
    }

    /**
     * Both lists are required. The removal list is given to the job before the addition list.
     */
    public final void removeAndAddItems(List removeItems, List addItems) {
        Intrinsics.checkNotNullParameter(removeItems, "removeItems");
        Intrinsics.checkNotNullParameter(addItems, "addItems");
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new CacheInitThenPutLists(this, removeItems, addItems, null), 3);
    }

    public final void storeMediaList(List mediaList) {
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new CacheInitThenStore(this, mediaList, null), 3);
    }

    /**
     * All four arguments are checked before the job starts.
     */
    public final void renameItem(MediaItem item, String newName, String newPath, ItemChangeListener itemChangeListener) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        CoroutineLauncher.launch(ConsentFormHelper.scopeOf(this), null, 0, new CacheFetchSingleAndReport(this, item, newName, newPath, itemChangeListener, null), 3);
    }
}
