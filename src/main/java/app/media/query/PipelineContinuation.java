package app.media.query;

import app.media.clean.Album;

// Continuation state for the suspending call of MediaMergeCollector.
public final class PipelineContinuation extends yf.c_2 {

    public final MediaMergeCollector repository;
    public int label;
    public Album source;
    public qg.h_2 collector;
    public Object result;
    public Object value;

    public PipelineContinuation(MediaMergeCollector repository, wf.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    /**
     * Stores the result and sets the sign bit of label, keeping its lower bits, then re-enters
     * repository.l with null and this object.
     */
    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.l(null, this);
    }
}
