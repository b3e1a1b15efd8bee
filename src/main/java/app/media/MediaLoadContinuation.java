/*
 * Carries the state of repository2.getMediaPage across suspension. Each resumption records the
 * result, sets the sign bit of resumeState and calls getMediaPage again with itself.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MediaLoadContinuation extends ContinuationImpl {
    public MediaRepository repository;
    public MediaEventListener query;
    public Mutex continuation;
    public int label;
    public Object result;
    public int resumeState;
    public final MediaRepository repository2;

    public MediaLoadContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.repository2 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        // Each resumption passes 0 and null as the first two arguments and this object as the
        // continuation.
        return (repository2).getMediaPage(0, null, this);
    }
}
