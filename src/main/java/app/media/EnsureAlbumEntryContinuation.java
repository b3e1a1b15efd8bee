/*
 * Resume state for a suspended MediaRepository.ensureAlbumEntry call. The album, Mutex and
 * repository fields keep its locals, and invokeSuspend records the delivered value before calling
 * ensureAlbumEntry again with this object.
 */
package app.media;

import a8.MediaRepository;
import app.media.clean.Album;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureAlbumEntryContinuation extends ContinuationImpl {
    public MediaRepository repository;
    public Album source;
    public kotlinx.coroutines.sync.Mutex flow;
    public int state;
    public Object result;
    public final MediaRepository owner;
    public EnsureAlbumEntryContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit flags the call as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.ensureAlbumEntry(null, this);
    }
}
