/*
 * Holds the state of MediaRepository.updateItemsState across a suspension. On resume,
 * invokeSuspend records the value and calls updateItemsState again with null as its ordinary
 * argument and this object as the continuation. Any state needed after resuming must therefore
 * come from these public fields.
 */
package app.media;

import a8.MediaRepository;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LoadListContinuation extends ContinuationImpl {
    public Object result;
    public MediaRepository repository;
    public int label;
    public final MediaRepository owner;
    public List items;
    public Mutex mutex;

    public LoadListContinuation(MediaRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags the call as a resumption: a label of 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateItemsState(null, this);
    }
}
