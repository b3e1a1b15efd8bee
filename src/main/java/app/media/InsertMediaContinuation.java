/*
 * Keeps the locals of a suspended MediaRepository.insertMedia call, such as the item list,
 * listener and Mutex. invokeSuspend records the value the coroutine resumes with and re-enters
 * insertMedia with this object.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertMediaContinuation extends ContinuationImpl {
    public MediaRepository repository;
    public kotlinx.coroutines.sync.Mutex flow;
    public MediaEventListener source;
    public int state;
    public List items;
    public Object result;
    public final MediaRepository owner;
    public InsertMediaContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit of state flags the re-entry as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.insertMedia(null, null, this);
    }
}
