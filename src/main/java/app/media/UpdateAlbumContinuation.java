/*
 * Holds the state of MediaRepository.updateAlbum across a suspension. On resume, invokeSuspend
 * records the value and calls updateAlbum again with null for its three ordinary arguments and
 * this object as the continuation. Any state needed after resuming must therefore come from these
 * public fields.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import app.media.clean.Album;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class UpdateAlbumContinuation extends ContinuationImpl {
    public Object result;
    public Album source;
    public int label;
    public List items;
    public final MediaRepository owner;
    public MediaRepository repository;
    public MediaEventListener dataSource;
    public Mutex mutex;

    public UpdateAlbumContinuation(MediaRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags the call as a resumption: a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateAlbum(null, null, null, this);
    }
}
