/*
 * Keeps a suspended MediaRepository.getAlbumItem call alive between suspension points, holding its
 * int index, Snapshot and Mutex. invokeSuspend stores the delivered value and re-enters
 * getAlbumItem with this object.
 */
package app.media;

import a8.MediaRepository;
import app.snapshot.Snapshot;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAlbumItemContinuation extends ContinuationImpl {
    public Snapshot source;
    public kotlinx.coroutines.sync.Mutex flow;
    public int state;
    public Object result;
    public final MediaRepository owner;
    public int pageIndex;

    public GetAlbumItemContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks the re-entry as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.getAlbumItem(0, this);
    }
}
