/*
 * Holds the state of MediaRepository.bumpTakenCount across a suspension. On resume, invokeSuspend
 * records the value and calls bumpTakenCount again with null as its ordinary argument and this
 * object as the continuation. Any state needed after resuming must therefore come from these
 * public fields.
 */
package app.media;

import a8.MediaRepository;
import app.media.clean.MediaItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Mutex mutex;
    public MediaRepository repository;
    public MediaItem request;
    public final MediaRepository owner;

    public SyncContinuation(MediaRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags the call as a resumption: a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.bumpTakenCount(null, this);
    }
}
