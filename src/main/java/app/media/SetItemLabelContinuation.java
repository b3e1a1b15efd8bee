/*
 * Holds the state of MediaRepository.setItemLabel across a suspension. On resume, invokeSuspend
 * records the value and calls setItemLabel again with null for both ordinary arguments and this
 * object as the continuation. Any state needed after resuming must therefore come from these
 * public fields.
 */
package app.media;

import a8.MediaRepository;
import app.media.clean.MediaItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SetItemLabelContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public MediaRepository repository;
    public int label;
    public final MediaRepository owner;
    public Mutex mutex;
    public MediaItem request;

    public SetItemLabelContinuation(MediaRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags the call as a resumption: a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.setItemLabel(null, null, this);
    }
}
