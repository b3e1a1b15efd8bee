package app.ads.loader;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.coroutine.CoroutineLauncher;
import app.media.clean.MediaItem;
import app.media.listener.ItemChangeListener;
import app.scope.ConsentFormHelper;
import app.util2.Intrinsics;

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
     * items is not null-checked here, unlike renameItem's arguments. Each call launches an
     * independent job.
     */
    public final void deleteItems(ArrayList items) {
        CoroutineLauncher.launch(ConsentFormHelper.viewModelScope(this),
                null, 0, new InitAdsCoroutine(this, items, null), 3);
    }

    /**
     * All four arguments must be non-null. A null throws before any work is launched.
     */
    public final void renameItem(MediaItem item, String newName, String newPath, ItemChangeListener itemChangeListener) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        Intrinsics.checkNotNullParameter(itemChangeListener, "itemChangeListener");
        CoroutineLauncher.launch(ConsentFormHelper.viewModelScope(this),
                null, 0, new ResolveAdCoroutine(this, item, newName, newPath, itemChangeListener, null), 3);
    }
}
