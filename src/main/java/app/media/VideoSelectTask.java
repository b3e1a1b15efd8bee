package app.media;

import app.coroutine.CoroutineSingletons;
import app.coroutine.SuspendLambda;
import app.context.Continuation;
import app.func.Function2;
import app.ref.ListRef;
import app.result.ResultKt;
import app.scope.CoroutineScope;
import app.units.Unit;

/**
 * Stores the result of trashStore.process(videoList) in the shared resultHolder. invoke returns
 * Unit, so callers read the outcome from the holder.
 */
public final class VideoSelectTask extends SuspendLambda implements Function2 {
    public final ListRef resultHolder;
    public final MediaRepository repository;

    public VideoSelectTask(MediaRepository repository, Continuation continuation, ListRef resultHolder) {
        super(2, continuation);
        this.resultHolder = resultHolder;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VideoSelectTask task = (VideoSelectTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The new copy shares this holder, so its write lands where the creator reads it.
        Object result = this.resultHolder;
        VideoSelectTask task = new VideoSelectTask(repository, completion, (ListRef) result);
        return task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ListRef ref = this.resultHolder;
        MediaRepository repo = this.repository;
        // This uses videoList as last published. A failed query leaves the earlier list here.
        ref.value = repo.trashStore.process(repo.videoList);
        return Unit.INSTANCE;
    }
}
