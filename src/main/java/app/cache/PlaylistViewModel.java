/*
 * Launches the playlist and album jobs and offers two synchronous helpers that summarise lists.
 * Most methods check their arguments and start one coroutine in the view model scope. They hand it
 * this view model and often the progressHolder inherited from BaseViewModel, so several jobs
 * report through the same progress listener. The static helpers take the view model as a parameter
 * and read progressHolder at call time. fillAlbumData and countItemTypes run on the calling thread
 * and write their answers into the AlbumData or CountResult the caller supplies, while the nine
 * live data fields are left to the jobs and observers.
 */
package app.cache;

import androidx.lifecycle.ViewModelKt;

import android.app.Application;

import album.AlbumData;
import app.ads.loader.BaseViewModel;
import app.ads.loader.ProgressListener;
import app.adapter.MultiTypeListener;
import app.media.clean.Album;
import app.media.clean.ImageItem;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import kotlin.jvm.internal.Intrinsics;
import gallery.album.list.FragmentHolder;
import app.media.clean.CountResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public class PlaylistViewModel extends BaseViewModel {
    /**
     * Observable holders with no type argument. None is written in this class; the jobs receive
     * this view model and can post to them.
     */
    public final androidx.lifecycle.MutableLiveData mediaItemsLiveData;
    public final androidx.lifecycle.MutableLiveData resultLiveData;
    public final androidx.lifecycle.MutableLiveData loadingLiveData;
    public final androidx.lifecycle.MutableLiveData selectionLiveData;
    public final androidx.lifecycle.MutableLiveData progressLiveData;
    public final androidx.lifecycle.MutableLiveData itemsLiveData;
    public final androidx.lifecycle.MutableLiveData statusLiveData;
    public final androidx.lifecycle.MutableLiveData errorLiveData;
    public final androidx.lifecycle.MutableLiveData updateLiveData;

    public PlaylistViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        new androidx.lifecycle.MutableLiveData();
        new androidx.lifecycle.MutableLiveData();
        new androidx.lifecycle.MutableLiveData();
        this.mediaItemsLiveData = new androidx.lifecycle.MutableLiveData();
        this.resultLiveData = new androidx.lifecycle.MutableLiveData();
        this.loadingLiveData = new androidx.lifecycle.MutableLiveData();
        this.selectionLiveData = new androidx.lifecycle.MutableLiveData();
        this.progressLiveData = new androidx.lifecycle.MutableLiveData();
        this.itemsLiveData = new androidx.lifecycle.MutableLiveData();
        this.statusLiveData = new androidx.lifecycle.MutableLiveData();
        this.errorLiveData = new androidx.lifecycle.MutableLiveData();
        this.updateLiveData = new androidx.lifecycle.MutableLiveData();
    }

    /**
     * Reading progressHolder dereferences the view model, so a null argument fails on this line
     * before the getClass check is reached.
     */
    public static void refreshUpdatedItems(PlaylistViewModel playlistViewModel, ArrayList arrayList, boolean z2) {
        ProgressListener progressHolder = playlistViewModel.progressHolder;
        playlistViewModel.getClass();
        Intrinsics.checkNotNullParameter(arrayList, "mUpdatedMediaItems");
        // z2 goes to the job unchanged, along with the progress listener read above.
        BuildersKt.launch(ViewModelKt.getViewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshIfNeededJob(playlistViewModel, arrayList, z2, progressHolder, null));
    }

    /**
     * Adds to albumData instead of resetting it. canSelectSize grows by one per selected album,
     * and moreAlbumIndex ends at the index of the last album whose type is 16 or 7, or keeps its
     * earlier value if none matches. Example: selected flags [true, false, true] with types [1, 7,
     * 16] add 2 to canSelectSize and set moreAlbumIndex to 2. An empty list changes nothing.
     */
    public static void fillAlbumData(List list, AlbumData albumData) {
        int size = list.size();
        int i = 0;
        while (i < size) {
            Album album = (Album) list.get(i);
            if (album.selected) {
                albumData.canSelectSize++;
            }
            int albumType = album.type;
            if (albumType == 16 || albumType == 7) {
                albumData.moreAlbumIndex = i;
            }
            i++;
        }
    }

    /**
     * Counts by runtime type and overwrites both fields of result, so earlier counts are replaced
     * rather than added to. Entries that are neither ImageItem nor VideoItem, including nulls, are
     * skipped; for [image, video, image, other] the result is 2 images and 1 video. An element
     * that is not a ListItem throws ClassCastException.
     */
    public final void countItemTypes(List items, CountResult result) {
        Iterator it = items.iterator();
        int videoCount = 0;
        int imageCount = 0;
        while (it.hasNext()) {
            ListItem item = (ListItem) it.next();
            if (item instanceof ImageItem) {
                imageCount++;
            } else if (item instanceof VideoItem) {
                videoCount++;
            }
        }
        result.imageCount = imageCount;
        result.videoCount = videoCount;
    }

    /**
     * Launches like refreshUpdatedItems but returns the Job, so the caller can wait for the sync
     * or cancel it.
     */
    public static Job syncUpdatedItems(PlaylistViewModel playlistViewModel, ArrayList arrayList) {
        ProgressListener progressHolder = playlistViewModel.progressHolder;
        playlistViewModel.getClass();
        Intrinsics.checkNotNullParameter(arrayList, "mUpdatedMediaItems");
        return BuildersKt.launch(ViewModelKt.getViewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncAlbumsCoroutine(playlistViewModel, arrayList, progressHolder, null));
    }

    /**
     * i is passed to the job unchanged; only the list and the callback are checked.
     */
    public final void loadAlbumDetail(ArrayList albums, FragmentHolder albumDetailCallback, int i) {
        Intrinsics.checkNotNullParameter(albums, "albums");
        Intrinsics.checkNotNullParameter(albumDetailCallback, "albumDetailCallback");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetAlbumDetailCoroutine(this, albums, albumDetailCallback, i, null));
    }

    /**
     * Renames each album to name (the album grid's rename once the write access was given).
     */
    public final void renameAlbum(String name, ArrayList albums) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(albums, "albums");
        // Launches one job per album, all sharing progressHolder. An empty list launches nothing.
        // A non-Album element throws ClassCastException partway through, after the jobs for the
        // earlier elements were already launched.
        for (Object album : albums) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateItemJob(this, (Album) album, name, progressHolder, null));
        }
    }

    public final void syncMediaItems(ArrayList mediaItems) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheInitThenSync(this, mediaItems, null));
    }

    /**
     * album may be null; only the list and the listener are checked.
     */
    public final void updateItems(Album album, ArrayList mediaItems, MultiTypeListener itemChangeListener) {
        Intrinsics.checkNotNullParameter(mediaItems, "mediaItems");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheFetchAndDispatch(this, album, mediaItems, itemChangeListener, null));
    }

    public static void publishMediaItems(PlaylistViewModel playlistViewModel, ArrayList arrayList, MultiTypeListener itemChangeCallback) {
        // progressHolder is read before the checks, so a null view model fails here first; the
        // callback is required.
        ProgressListener progressHolder = playlistViewModel.progressHolder;
        playlistViewModel.getClass();
        Intrinsics.checkNotNullParameter(arrayList, "mediaItems");
        Intrinsics.checkNotNullParameter(itemChangeCallback, "itemChangeCallback");
        BuildersKt.launch(ViewModelKt.getViewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheFetchAndPublish(playlistViewModel, arrayList, progressHolder, itemChangeCallback, null));
    }

    /**
     * Moves the items to the bin without scoped storage (deleting albums with the bin on,
     * GetAlbumDetailCoroutine); progress goes through progressHolder.
     */
    public static void saveItems(PlaylistViewModel playlistViewModel, ArrayList arrayList) {
        // Delegates without a null check: a null view model throws NullPointerException here, and
        // a null list reaches the job.
        playlistViewModel.processMediaList(arrayList);
    }

    /**
     * Moves the items to the bin (the non-scoped path of deleting a selection); progress goes
     * through progressHolder.
     */
    public final void processMediaList(List mediaItems) {
        // progressHolder is read when the job is built, so a listener assigned to the field later
        // is not seen by this job.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchAndNotifyJob(this, mediaItems, this.progressHolder, null, null));
    }

    /**
     * Marks the items private in the database, then takes them out of the public lists (the write
     * access that follows a move into private, result 5).
     */
    public final void reloadList(List mediaItems) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectedItemsJob(this, mediaItems, null));
    }

    /** Deletes the items for good, files and rows (non-scoped, or after the delete request 2). */
    public final void refreshItems(List mediaItems) {
        // Launches the same job type as sendUpdatedItems, but without its null check on the list.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheInitThenSend(this, mediaItems, this.progressHolder, null));
    }

    /** Copies the items into the album (the album picker's result 16). */
    public final void updateConfig(Album album, List mediaItems) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateConfigJob(this, album, mediaItems, null));
    }

    /** Counts an opening of the item (a8 bumpTakenCount) when a grid item opens the viewer. */
    public final void removeCache(MediaItem item) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveItemJob(this, item, null));
    }

    /**
     * Static counterpart of refreshItems that requires a non-null list; the progress listener is
     * read before that check.
     */
    public static void sendUpdatedItems(PlaylistViewModel playlistViewModel, ArrayList arrayList) {
        ProgressListener progressHolder = playlistViewModel.progressHolder;
        playlistViewModel.getClass();
        Intrinsics.checkNotNullParameter(arrayList, "mUpdatedMediaItems");
        BuildersKt.launch(ViewModelKt.getViewModelScope(playlistViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheInitThenSend(playlistViewModel, arrayList, progressHolder, null));
    }

    public final void replaceItems(List mediaList) {
        // The list must be non-null; the job gets it with this view model and no progress
        // listener.
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplaceItemsJob(this, mediaList, null));
    }

    /** Sets the item's label (AddLabelDialogFragment): a8 setItemLabel through InsertItemJob. */
    public final void insertItem(MediaItem item, String label) {
        // Neither item nor label is checked, so null values reach the job.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertItemJob(this, item, label, null));
    }
}
