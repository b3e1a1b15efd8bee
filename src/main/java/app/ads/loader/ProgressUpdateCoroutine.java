/*
 * Posts progressHolder's current ProgressEvent into the view model's progressLive. It is launched
 * by ProgressListener on the view model's default-dispatcher scope. The event is read when the
 * body runs, so a callback that lands between the launch and the run decides what gets posted.
 */
package app.ads.loader;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.event.ProgressEvent;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pushes the latest progress event through the viewModel's progress live data.
 */
public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseViewModel viewModel;
    public final ProgressListener progressHolder;

    public ProgressUpdateCoroutine(BaseViewModel viewModel, ProgressListener
            progressHolder, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.progressHolder = progressHolder;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // create builds a fresh copy bound to the continuation. Its body has no suspension point,
        // so the post finishes within this call.
        ProgressUpdateCoroutine coroutine = (ProgressUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same view model and listener references as the launching instance.
        return new ProgressUpdateCoroutine(viewModel, progressHolder, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so nothing is posted then.
        ResultKt.throwOnFailure(obj);
        MutableLiveData liveData = viewModel.progressLive;
        ProgressEvent data = progressHolder.progressData;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressData");
            throw null;
        }
        // postValue hands the value to the main thread because this runs on a background
        // dispatcher; several quick posts can collapse, so observers may see only the last.
        liveData.postValue(data);
        return Unit.INSTANCE;
    }
}
