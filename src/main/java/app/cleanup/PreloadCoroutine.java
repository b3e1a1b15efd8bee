/*
 * Coroutine body that GalleryRepository.onDataChanged launches in order to call onDataChanged on
 * the shared MediaRepository. The create method builds a fresh instance that carries the same
 * GalleryRepository for each new continuation. The invoke method creates that instance and runs
 * its body straight away. The body does no suspending work: it forwards the notice to the
 * repository and ends.
 */
package app.cleanup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PreloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryRepository repository;

    public PreloadCoroutine(GalleryRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value from invokeSuspend is dropped, so this invoke returns Unit.
        PreloadCoroutine coroutine = (PreloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreloadCoroutine(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before the repository is touched.
        ResultKt.throwOnFailure(result);
        this.repository.repository.onDataChanged();
        return Unit.INSTANCE;
    }
}
