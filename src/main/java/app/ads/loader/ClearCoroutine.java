package app.ads.loader;

import app.cleanup.GalleryRepository;
import app.context.Continuation;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.function.Function2;
import app.coroutine.internal.SuspendLambda;
import app.result.CoroutineUtils;
import app.scope.CoroutineScope;
import app.unit.Unit;

/**
 * Runs the repository's clear operation as a coroutine.
 */
public final class ClearCoroutine extends SuspendLambda implements Function2 {
    public final GalleryRepository repo;

    public ClearCoroutine(GalleryRepository repo, Continuation continuation) {
        super(2, continuation);
        this.repo = repo;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The copy runs immediately. With no suspension point in the body, repo.clear runs inside
        // this call.
        ClearCoroutine coroutine = (ClearCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new ClearCoroutine(repo, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure, this rethrows it and clear is skipped.
        CoroutineUtils.throwOnFailure(obj);
        repo.clear();
        return Unit.INSTANCE;
    }
}
