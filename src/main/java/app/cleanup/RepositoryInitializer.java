/*
 * Coroutine body that returns the process-wide GalleryRepository, constructing it with the stored
 * context on first use. The outer null check skips locking once the instance exists. The second
 * check inside the lock on GalleryRepository.class ensures that two bodies running together build
 * only one object. Constructing it also creates the shared RepositoryHolder if needed and fills
 * the size table, so this is the path that sets up both singletons.
 */
package app.cleanup;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class RepositoryInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public RepositoryInitializer(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike PreloadCoroutine, this invoke passes back the body's value, which is the
        // GalleryRepository.
        return ((RepositoryInitializer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RepositoryInitializer(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here instead of building the repository.
        ResultKt.throwOnFailure(obj);
        if (GalleryRepository.instance == null) {
            Context context = this.context;
            synchronized (GalleryRepository.class) {
                if (GalleryRepository.instance == null) {
                    // Uses the context captured when this body was created; a later call with
                    // another context still gets this first instance.
                    GalleryRepository.instance = new GalleryRepository(context);
                }
            }
        }
        GalleryRepository galleryRepository = GalleryRepository.instance;
        Intrinsics.checkNotNull(galleryRepository);
        return galleryRepository;
    }
}
