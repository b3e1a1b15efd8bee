package app.ads.loader;

import app.cleanup.GalleryRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/**
 * Tells the repository, as a coroutine, that the media changed, so it reloads.
 */
public final class ClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryRepository repo;

    public ClearCoroutine(GalleryRepository repo, Continuation continuation) {
        super(2, continuation);
        this.repo = repo;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The copy runs immediately. With no suspension point in the body, repo.onDataChanged runs
        // inside this call.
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
        // If the resumed value is a failure, this rethrows it and the refresh is skipped.
        ResultKt.throwOnFailure(obj);
        repo.onDataChanged();
        return Unit.INSTANCE;
    }
}
