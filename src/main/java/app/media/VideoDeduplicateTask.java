package app.media;

import app.coroutine.CoroutineSingletons;
import app.coroutine.SuspendLambda;
import app.context.Continuation;
import app.func.Function2;
import app.ref.ListRef;
import app.result.ResultKt;
import app.scope.CoroutineScope;
import app.units.Unit;

import java.util.List;

/**
 * Returns what compareMetadata of labelMapper yields for the list in resultHolder. The holder
 * itself is not written.
 */
public final class VideoDeduplicateTask extends SuspendLambda implements Function2 {
    public final MediaRepository repository;
    public final ListRef resultHolder;

    public VideoDeduplicateTask(MediaRepository repository, Continuation continuation, ListRef resultHolder) {
        this.repository = repository;
        this.resultHolder = resultHolder;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        return ((VideoDeduplicateTask) create((CoroutineScope) arg0, (Continuation) arg1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        final VideoDeduplicateTask videoDeduplicateTask = new VideoDeduplicateTask(this.repository, obj2, this.resultHolder);
        return videoDeduplicateTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // resultHolder.value must hold a List or null. Any other type throws ClassCastException.
        return repository.labelMapper.compareMetadata((List) resultHolder.value);
    }
}
