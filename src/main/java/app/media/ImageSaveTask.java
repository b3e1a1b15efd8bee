/*
 * A coroutine body that hands the repository's current image list to sortedListC.fillFields and
 * runs in full within one call to invoke.
 */
package app.media;

import a8.MediaRepository;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

/**
 * Passes imageList to sortedListC.fillFields. invoke always returns Unit, so any effect shows only
 * through those objects.
 */
public final class ImageSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository repository;

    public ImageSaveTask(MediaRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a new task bound to the same repository. The value of invokeSuspend is
        // discarded.
        ImageSaveTask task = (ImageSaveTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ImageSaveTask(repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption throws here, so fillFields never runs for it.
        ResultKt.throwOnFailure(obj);
        MediaRepository repo = this.repository;
        // imageList is read when the body runs, not when the task is built, so a list stored by a
        // later query is the one passed.
        repo.sortedListC.fillFields(repo.imageList);
        return Unit.INSTANCE;
    }
}
