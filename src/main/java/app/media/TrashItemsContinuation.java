/*
 * Keeps the locals of a suspended MediaRepository.trashItems call, including its item list,
 * listener and Mutex. invokeSuspend records the value the coroutine resumes with and re-enters
 * trashItems with this object.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrashItemsContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex flow;
    public int state;
    public Object result;
    public List items;
    public MediaEventListener selection;
    public final MediaRepository owner;
    public MediaRepository repository;

    public TrashItemsContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit of state marks the re-entry as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.trashItems(null, null, this);
    }
}
