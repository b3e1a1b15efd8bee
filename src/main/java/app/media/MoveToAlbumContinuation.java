/*
 * Holds a suspended MediaRepository.moveToAlbum call between suspension points, with its item
 * list, album, listener and Mutex. invokeSuspend stores the value it is resumed with and calls
 * moveToAlbum again with this object.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import app.media.clean.Album;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MoveToAlbumContinuation extends ContinuationImpl {
    public MediaRepository repository;
    public List items;
    public MediaEventListener selection;
    public int state;
    public kotlinx.coroutines.sync.Mutex flow;
    public Album source;
    public Object result;
    public final MediaRepository owner;

    public MoveToAlbumContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit of state marks this as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.moveToAlbum(null, null, null, this);
    }
}
