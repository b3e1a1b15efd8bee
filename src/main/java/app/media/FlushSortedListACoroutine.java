/*
 * Suspend body that refills the repository's sortedListA from its current image list. invoke
 * creates a fresh instance bound to the same repository through create and runs it once with Unit
 * as the resume value. No step suspends, so the refill completes within that call and the
 * coroutine's value is Unit.
 */
package app.media;

import a8.MediaRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlushSortedListACoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository owner;

    public FlushSortedListACoroutine(MediaRepository target, Continuation continuation) {
        super(2, continuation);
        this.owner = target;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FlushSortedListACoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FlushSortedListACoroutine(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object payload) {
        MediaRepository repository;
        CoroutineSingletons sync = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so fillFields never runs after a failure.
        ResultKt.throwOnFailure(payload);
        repository = this.owner;
        // imageList also feeds sortedListB, so both lists are rebuilt from one source, each by its
        // own coroutine.
        repository.sortedListA.fillFields(repository.imageList);
        return Unit.INSTANCE;
    }
}
