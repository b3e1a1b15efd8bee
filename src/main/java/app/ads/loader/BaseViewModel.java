package app.ads.loader;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.coroutine.CoroutineLauncher;
import app.flow.MutableStateHolder;
import app.flow.StateStore;
import app.result.CoroutineUtils;
import app.scope.ConsentFormHelper;
import app.scope.DispatcherHolder;
import app.scope.view.ScopeContext;
import app.scope.view.ViewScope;
import app.util2.Intrinsics;

/**
 * Base ViewModel owning a state store and a progress live data source.
 */
public class BaseViewModel extends AndroidViewModel {
    public final ViewScope scope;
    public final MutableStateHolder dispatcher;
    public final StateStore store;
    public final MutableLiveData progressLive;
    public final ProgressListener progressHolder;

    public BaseViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Object defaultDispatcher = DispatcherHolder.DEFAULT;
        // Progress updates run on this scope, while refresh uses viewModelScope.
        scope = CoroutineUtils.createScope(ScopeContext.INSTANCE);
        dispatcher = com.bumptech.glide.d_2.a();
        // The store is built on the same holder that is exposed as dispatcher.
        store = new StateStore(dispatcher);
        progressLive = new MutableLiveData();
        // progressHolder receives this before the constructor ends. Its constructor only stores
        // the reference.
        progressHolder = new ProgressListener(this);
    }

    /**
     * Each call launches a new DialogBinder job. Repeated calls are not merged.
     */
    public final void refresh(boolean pull) {
        CoroutineLauncher.launch(ConsentFormHelper.viewModelScope(this),
                null, 0, new DialogBinder(this, pull, null), 3);
    }
}
