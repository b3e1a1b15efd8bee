/*
 * Resume state for a suspended MediaRepository.findItemPosition call. invokeSuspend saves the
 * delivered value and re-enters findItemPosition with this object, whose fields keep the locals.
 */
package app.media;

import a8.MediaRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindItemPositionContinuation extends ContinuationImpl {
    public MediaRepository repository;
    public int state;
    public Object result;
    public final MediaRepository owner;
    public String address;

    public FindItemPositionContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit of state marks this entry as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.findItemPosition(null, null, this);
    }
}
