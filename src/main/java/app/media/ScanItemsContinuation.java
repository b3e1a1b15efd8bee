/*
 * Holds the state of MediaRepository.scanItems across a suspension. On resume, invokeSuspend
 * records the value and calls scanItems again with null, false and null as its ordinary arguments
 * and this object as the continuation. Any state needed after resuming must therefore come from
 * these public fields.
 */
package app.media;

import a8.MediaRepository;
import app.cleanup.MediaEventListener;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ScanItemsContinuation extends ContinuationImpl {
    public Object result;
    public MediaRepository repository;
    public int label;
    public final MediaRepository owner;
    public List items;
    public boolean dirty;
    public MediaEventListener dataSource;
    public Mutex mutex;

    public ScanItemsContinuation(MediaRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit flags the call as a resumption: a label of 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.scanItems(null, false, null, this);
    }
}
