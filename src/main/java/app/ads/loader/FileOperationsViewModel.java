/*
 * Starts delete and rename jobs on viewModelScope, so they are cancelled when the view model
 * clears. The launched coroutines receive this view model, and operations is the live data left
 * for them to publish through.
 */
package app.ads.loader;

import androidx.lifecycle.ViewModelKt;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.media.clean.MediaItem;
import app.events.ItemChangeListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * ViewModel launching item operations and publishing outcomes via LiveData.
 */
public final class FileOperationsViewModel extends AndroidViewModel {
    public final MutableLiveData operations = new MutableLiveData();

    public FileOperationsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * Each call launches a new InitAdsCoroutine with the given list; calls are neither merged nor
     * queued against each other.
     */
    public final void deleteItems(ArrayList items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitAdsCoroutine(this, items, null));
    }

    /**
     * The null checks run on the caller's thread before the launch, so a null argument throws
     * there and not inside the coroutine.
     */
    public final void renameItem(MediaItem item, String newName, String newPath, ItemChangeListener itemChangeListener) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResolveAdCoroutine(this, item, newName, newPath, itemChangeListener, null));
    }
}
