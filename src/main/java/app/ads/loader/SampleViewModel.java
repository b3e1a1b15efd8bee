/*
 * A BaseViewModel that starts list-building, album-moving and album-filtering tasks on
 * viewModelScope. Each task gets this view model, and its four live data fields are where those
 * tasks deliver status, list, selection and sort results. Every call launches a new job; calls are
 * not merged or cancelled against each other.
 */
package app.ads.loader;

import androidx.lifecycle.ViewModelKt;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.media.clean.Album;
import app.sort.SortSettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * ViewModel that builds a sample list and exposes the results through live data.
 */
public final class SampleViewModel extends BaseViewModel {
    /**
     * None of these four is written here; each stays empty until a launched task posts to it.
     */
    public final MutableLiveData statusData = new MutableLiveData();
    public final MutableLiveData listData = new MutableLiveData();
    public final MutableLiveData selectionData = new MutableLiveData();
    public final MutableLiveData sortData = new MutableLiveData();

    public SampleViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * Only sampleItems is null-checked, so album may be null. The arguments reach BuildListTask in
     * a different order from this signature: sampleItems comes third, and showSortControls comes
     * before the two options. Keep both sides in line when changing either.
     */
    public final void loadSamples(Album album, int statusCode, int firstOption, int secondOption, boolean showStatus, List sampleItems, boolean showSorts, boolean showSortControls) {
        Intrinsics.checkNotNullParameter(sampleItems, "sampleItems");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BuildListTask(this, album, statusCode, sampleItems, showStatus, showSortControls, firstOption, secondOption, showSorts, null));
    }

    /** The album picker's move into the album named albumName, once write access was granted. */
    public final void updateAlbum(String albumName, List items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateAlbumTask(this, albumName, items, null));
    }

    /** Loads the album picker's albums (albumMode: the fixed albums to list) into listData. */
    public final void filterMedia(int albumMode, int mediaType, SortSettings settings, boolean supportMoviesDir) {
        // The task is built on the caller's thread. The lambda then runs task.run with the
        // launch's continuation, so its suspension follows the job.
        FilterMediaTask task = new FilterMediaTask(this, albumMode, mediaType, settings, supportMoviesDir);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> task.run(continuation));
    }
}
