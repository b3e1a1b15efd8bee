/*
 * Resume state for a suspended MediaRepository.findMediaByUri call. invokeSuspend saves the value
 * it is resumed with and calls findMediaByUri again, passing this object so the call carries on.
 */
package app.media;

import a8.MediaRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FindMediaByUriContinuation extends ContinuationImpl {
    public MediaRepository repository;
    public int state;
    public Object result;
    public final MediaRepository owner;

    public FindMediaByUriContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.findMediaByUri(null, null, this);
    }
}
