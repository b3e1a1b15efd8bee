/*
 * Keeps the state of a suspended call to owner.l, namely the label and the resume value;
 * invokeSuspend stores the value, sets label's sign bit and re-enters l with null and this object,
 * returning l's result.
 */
package app.media.query;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for the suspending {@code l} call of the lifecycle owner.
 */
public final class LiveDataContinuation extends ContinuationImpl {

    public Object result;
    public final androidx.lifecycle.i_2 owner;
    public int label;

    public LiveDataContinuation(androidx.lifecycle.i_2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.l(null, this);
    }
}
