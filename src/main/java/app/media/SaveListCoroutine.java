/*
 * Coroutine body that hands the captured item list to the repository's MediaPager and finishes
 * without suspending. invoke makes a fresh copy through create and runs invokeSuspend straight
 * away, returning Unit.
 */
package app.media;

import a8.MediaRepository;
import app.storage3.MediaPager;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Saves the captured list through the pager's addMediaItems in one step.
 */
public final class SaveListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository repository;
    public final List items;

    /**
     * Arity 2 matches invoke's (scope, completion) pair; the repository and list are captured for
     * create to pass on.
     */
    public SaveListCoroutine(MediaRepository repository, List items, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.items = items;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The new instance receives the same list reference, not a copy.
        SaveListCoroutine coroutine = (SaveListCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveListCoroutine(repository, items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the pager is touched.
        ResultKt.throwOnFailure(result);
        MediaPager mediaPager = repository.mediaPager;
        List items = this.items;
        // An empty list goes in the first argument and the captured items in the second.
        mediaPager.addMediaItems(CollectionsKt.emptyList(), items);
        return Unit.INSTANCE;
    }
}
