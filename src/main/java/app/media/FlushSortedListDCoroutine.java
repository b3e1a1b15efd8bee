/*
 * Suspend body that refills the repository's sortedListD from its current video list. invoke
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

public final class FlushSortedListDCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository owner;

    public FlushSortedListDCoroutine(MediaRepository owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FlushSortedListDCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FlushSortedListDCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MediaRepository repository;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so fillFields never runs after a failure.
        ResultKt.throwOnFailure(result);
        repository = this.owner;
        // videoList also feeds sortedListE and sortedListF, so the three lists are rebuilt from
        // one source, each by its own coroutine.
        repository.sortedListD.fillFields(repository.videoList);
        return Unit.INSTANCE;
    }
}
