/*
 * Runs labelMapper.loadMetadata over the list a caller placed in a shared Ref.ObjectRef and passes
 * the outcome back as the value of invoke.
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

import java.util.List;

/**
 * Returns what loadMetadata of labelMapper yields for the list in resultHolder. The holder
 * itself is not written.
 */
public final class VideoDeduplicateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The repository supplies labelMapper, which is read when the body runs.
     */
    public final MediaRepository repository;
    public final Ref.ObjectRef resultHolder;

    public VideoDeduplicateTask(MediaRepository repository, Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // invoke returns the value of invokeSuspend, which is the list from loadMetadata, rather
        // than Unit.
        return ((VideoDeduplicateTask) create((CoroutineScope) arg0, (Continuation) arg1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation obj2) {
        // The new task keeps the same repository and holder, so it reads the list the caller
        // placed there.
        final VideoDeduplicateTask videoDeduplicateTask = new VideoDeduplicateTask(this.repository, this.resultHolder, obj2);
        return videoDeduplicateTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption throws here, before loadMetadata is called.
        ResultKt.throwOnFailure(obj);
        // resultHolder.element must hold a List or null. Any other type throws ClassCastException.
        return repository.labelMapper.loadMetadata((List) resultHolder.element);
    }
}
