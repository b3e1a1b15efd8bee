/*
 * Takes the list a caller placed in a shared Ref.ObjectRef, passes it through
 * repository.mediaStore, a MediaSizeProcessor, and returns that same list. Unlike the image query
 * and select tasks, invoke here hands back what invokeSuspend returns.
 */
package app.media;

import a8.MediaRepository;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.media3.MediaSizeProcessor;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import java.util.List;

public final class ImageStoreTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository repository;
    public final Ref.ObjectRef resultHolder;

    public ImageStoreTask(MediaRepository repository, Ref.ObjectRef resultHolder, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value of invokeSuspend is returned rather than dropped, so the caller of invoke
        // receives the list.
        return ((ImageStoreTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Both the repository and the holder are shared with the new task.
        return new ImageStoreTask(repository, resultHolder, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MediaSizeProcessor mediaSizeProcessor = repository.mediaStore;
        // resultHolder.element must hold a List or null. Any other type throws ClassCastException.
        List result = (List) resultHolder.element;
        mediaSizeProcessor.process(result);
        // The returned value is the holder's own list, not a value produced by process. Any
        // in-place change process makes to it therefore reaches the caller.
        return result;
    }
}
