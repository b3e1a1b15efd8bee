/*
 * Resume state for a suspended MediaRepository.getPage call. The two int fields, the repository
 * and the Mutex keep its locals, and invokeSuspend stores the delivered value, then calls getPage
 * again with this object.
 */
package app.media;

import a8.MediaRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetPageContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public int pageIndex;
    public MediaRepository repository;
    public int pageSize;
    public final MediaRepository owner;
    public kotlinx.coroutines.sync.Mutex flow;

    public GetPageContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.getPage(0, 0, this);
    }
}
