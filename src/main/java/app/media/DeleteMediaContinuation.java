/*
 * Saves the locals of a suspended MediaRepository.deleteMedia call between suspension points.
 * invokeSuspend stores the resumed value in result and calls deleteMedia again with this object,
 * which carries on from state.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteMediaContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex flow;
    public int state;
    public Object result;
    public MediaEventListener selection;
    /**
     * Repository whose deleteMedia is resumed; it is fixed at construction.
     */
    public final MediaRepository owner;
    public List items;
    public MediaRepository repository;

    public DeleteMediaContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return owner.deleteMedia(null, null, this);
    }
}
