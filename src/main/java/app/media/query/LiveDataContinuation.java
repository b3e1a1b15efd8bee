package app.media.query;

/**
 * Continuation state for the suspending {@code l} call of the lifecycle owner.
 */
public final class LiveDataContinuation extends yf.c_2 {

    public Object result;
    public final androidx.lifecycle.i_2 owner;
    public int label;

    public LiveDataContinuation(androidx.lifecycle.i_2 owner, wf.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower label bits, then
     * re-enters l with this object.
     */
    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.l(null, this);
    }
}
