/*
 * Keeps a suspended MediaRepository.refreshAlbum call alive across suspension points, holding its
 * album, string, listener, repository and Mutex. invokeSuspend stores the value it resumes with
 * and re-enters refreshAlbum with this object.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import app.media.clean.Album;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshAlbumContinuation extends ContinuationImpl {
    public Album source;
    public kotlinx.coroutines.sync.Mutex flow;
    public String query;
    public MediaRepository repository;
    public int state;
    public Object result;
    public MediaEventListener selection;
    public final MediaRepository owner;

    public RefreshAlbumContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit of state marks the re-entry as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.refreshAlbum(null, null, null, this);
    }
}
