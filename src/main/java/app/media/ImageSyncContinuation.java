/*
 * Carries the state of repository.checkLanguageAndRefresh across suspension. On each resumption it
 * stores the result, sets the top bit of resumeState and calls that method again with itself.
 */
package app.media;

import a8.MediaRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ImageSyncContinuation extends ContinuationImpl {
    public Object continuation;
    public Mutex mutex;
    public Object result;
    public int resumeState;
    public final MediaRepository repository;

    public ImageSyncContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of resumeState are
        // kept.
        this.resumeState |= Integer.MIN_VALUE;
        return (repository).checkLanguageAndRefresh(this);
    }
}
