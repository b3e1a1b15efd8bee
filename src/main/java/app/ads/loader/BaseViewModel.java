/*
 * Base view model with two coroutine scopes. scope runs on the default dispatcher and is used by
 * progressHolder to post progress into progressLive. refresh uses the lifecycle viewModelScope.
 * store is a read-only view of a shared flow for subclasses and observers.
 */
package app.ads.loader;

import androidx.lifecycle.ViewModelKt;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Base ViewModel owning a state store and a progress live data source.
 */
public class BaseViewModel extends AndroidViewModel {
    /**
     * A separate scope from viewModelScope, so onCleared must cancel it explicitly, or its jobs
     * outlive the view model.
     */
    public final CoroutineScope scope;
    public final MutableSharedFlow dispatcher;
    public final SharedFlow store;
    public final MutableLiveData progressLive;
    public final ProgressListener progressHolder;

    public BaseViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Object defaultDispatcher = Dispatchers.getDefault();
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        // No replay and no extra buffer with SUSPEND, so an emit waits until every current
        // collector takes the value; late collectors miss earlier values.
        dispatcher = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        store = FlowKt.asSharedFlow(dispatcher);
        progressLive = new MutableLiveData();
        // Gets this view model so its callbacks can launch on scope and post to progressLive.
        progressHolder = new ProgressListener(this);
    }

    @Override
    protected void onCleared() {
        // Cancelling with a null cause ends any running progress posts before the base class
        // clears.
        CoroutineScopeKt.cancel(scope, (java.util.concurrent.CancellationException) null);
        super.onCleared();
    }

    /**
     * Each call launches a new PostBooleanTask job. Repeated calls are not merged.
     */
    public final void refresh(boolean pull) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostBooleanTask(this, pull, null));
    }
}
