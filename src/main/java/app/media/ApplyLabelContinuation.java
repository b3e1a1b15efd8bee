/*
 * Keeps the state of a suspended MediaRepository.applyLabel call. The fields hold its locals
 * across suspension, and invokeSuspend, run when the awaited value arrives, records it and calls
 * applyLabel again with this object.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyLabelContinuation extends ContinuationImpl {
    public MediaRepository repository;
    public int state;
    public MediaEventListener source;
    public Object result;
    public final MediaRepository owner;
    public List items;
    public kotlinx.coroutines.sync.Mutex flow;
    public ApplyLabelContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit of state marks the re-entry as a resumption rather than a fresh
        // call.
        this.state |= Integer.MIN_VALUE;
        return owner.applyLabel(null, null, this);
    }
}
