/*
 * Resume state for a suspended MediaRepository.markMediaTrashed call. The list, repository and
 * Mutex fields outlive each suspension, and invokeSuspend stores the delivered value before
 * re-entering markMediaTrashed with this object.
 */
package app.media;

import a8.MediaRepository;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkMediaTrashedContinuation extends ContinuationImpl {
    public MediaRepository repository;
    public kotlinx.coroutines.sync.Mutex flow;
    public int state;
    public List items;
    public Object result;
    public final MediaRepository owner;
    public MarkMediaTrashedContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks the re-entry as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.markMediaTrashed(null, this);
    }
}
