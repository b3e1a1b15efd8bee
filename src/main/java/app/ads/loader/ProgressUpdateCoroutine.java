package app.ads.loader;

import androidx.lifecycle.MutableLiveData;

import app.coroutine.internal.SuspendLambda;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.context.Continuation;
import app.event.ProgressData;
import app.function.Function2;
import app.result.CoroutineUtils;
import app.scope.CoroutineScope;
import app.unit.Unit;
import app.util2.Intrinsics;

/**
 * Pushes the latest progress event through the viewModel's progress live data.
 */
public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2 {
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
        // invoke builds a fresh copy through create and runs its body at once. The body has no
        // suspension point, so it always returns Unit.
        ProgressUpdateCoroutine coroutine = (ProgressUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new ProgressUpdateCoroutine(viewModel, progressHolder, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // progressData is read when the coroutine runs, not when it is launched. Several queued
        // updates may publish the same, latest object.
        MutableLiveData liveData = viewModel.progressLive;
        ProgressData data = progressHolder.progressData;
        // progressData is set only by onProgressChanged, so an update launched before any progress
        // report throws here.
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressData");
            throw null;
        }
        liveData.j(data);
        return Unit.INSTANCE;
    }
}
