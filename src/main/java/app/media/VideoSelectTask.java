/*
 * Runs repository.trashStore.process on the current videoList and writes the outcome into a shared
 * Ref.ObjectRef. invoke itself returns only Unit, so the caller reads the value from its own
 * reference to that holder once invoke has returned.
 */
package app.media;

import a8.MediaRepository;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class VideoSelectTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef resultHolder;
    public final MediaRepository repository;

    public VideoSelectTask(MediaRepository repository, Ref.ObjectRef resultHolder, Continuation continuation) {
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
        // The same holder instance goes to the new task, which makes the written value visible
        // through the caller's reference.
        Object result = this.resultHolder;
        VideoSelectTask task = new VideoSelectTask(repository, (Ref.ObjectRef) result, completion);
        return task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption throws here, leaving the holder's old value in place.
        ResultKt.throwOnFailure(obj);
        Ref.ObjectRef ref = this.resultHolder;
        MediaRepository repo = this.repository;
        // videoList is read when the body runs. Whatever process returns, null included, replaces
        // the holder's earlier value.
        ref.element = repo.trashStore.process(repo.videoList);
        return Unit.INSTANCE;
    }
}
