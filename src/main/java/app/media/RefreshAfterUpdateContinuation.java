/*
 * Resume state for the static MediaRepository.refreshAfterUpdate, which takes the repository as an
 * explicit argument. invokeSuspend stores the delivered value and calls it again with owner and
 * this object.
 */
package app.media;

import a8.MediaRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class RefreshAfterUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    /**
     * Mutable boolean holder, so a flag set before a suspension survives it.
     */
    public Ref.BooleanRef source;
    public MediaRepository repository;
    public kotlinx.coroutines.sync.Mutex flow;
    public final MediaRepository owner;

    public RefreshAfterUpdateContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return MediaRepository.refreshAfterUpdate(owner, this);
    }
}
