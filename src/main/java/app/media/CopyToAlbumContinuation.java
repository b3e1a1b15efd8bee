/*
 * Carries a suspended MediaRepository.copyToAlbum call across its suspension points. Its fields
 * keep the locals, and invokeSuspend stores the resumed value, then re-enters copyToAlbum with
 * this object as the continuation.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CopyToAlbumContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex flow;
    public int state;
    public Object result;
    public String query;
    public MediaEventListener selection;
    public final MediaRepository owner;
    public MediaRepository repository;
    public List items;

    public CopyToAlbumContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of state marks the re-entry as a resumption rather than a new call.
        this.state |= Integer.MIN_VALUE;
        return owner.copyToAlbum(null, null, null, this);
    }
}
