/*
 * Resume state for a suspended MediaRepository.removeFromAlbum call. Its fields carry the item
 * list, listener, repository and Mutex across suspensions, and invokeSuspend records the delivered
 * value before calling removeFromAlbum again with this object.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveFromAlbumContinuation extends ContinuationImpl {
    public MediaEventListener source;
    public kotlinx.coroutines.sync.Mutex flow;
    public int state;
    public List items;
    public Object result;
    public final MediaRepository owner;
    public MediaRepository repository;

    public RemoveFromAlbumContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit flags this as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.removeFromAlbum(null, null, this);
    }
}
