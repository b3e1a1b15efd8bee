/*
 * Keeps the state of a suspended call to MediaMergeCollector.l: its label, its resume value and
 * slots for an Album, a FlowCollector and a value. invokeSuspend stores the resume value, sets
 * label's sign bit and re-enters l with null and this object.
 */
package app.media.query;

import app.media.clean.Album;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

// Continuation state for the suspending call of MediaMergeCollector.
public final class PipelineContinuation extends ContinuationImpl {

    public final MediaMergeCollector repository;
    public int label;
    public Album source;
    public FlowCollector collector;
    public Object result;
    public Object value;

    public PipelineContinuation(MediaMergeCollector repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.l(null, this);
    }
}
