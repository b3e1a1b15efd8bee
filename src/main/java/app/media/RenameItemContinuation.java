/*
 * Holds a suspended MediaRepository.renameItem call between suspension points, keeping the item,
 * two strings, repository and Mutex. invokeSuspend saves the value it resumes with and re-enters
 * renameItem with this object.
 */
package app.media;

import a8.MediaRepository;
import app.media.clean.MediaItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenameItemContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex flow;
    public int state;
    public Object result;
    public MediaItem item;
    public final MediaRepository owner;
    public MediaRepository repository;
    public String path;
    public String name;

    public RenameItemContinuation(MediaRepository repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks the re-entry as a resumption.
        this.state |= Integer.MIN_VALUE;
        return owner.renameItem(null, null, null, this);
    }
}
