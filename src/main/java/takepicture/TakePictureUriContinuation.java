/*
 * Holds the resume state for the owner's loadLatestPicture. Each resume stores the result and
 * calls that method again with this object.
 */
package takepicture;

import com.fenvaro.photos.gallery.data.ex.actions.ActionTakePicture;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TakePictureUriContinuation extends ContinuationImpl {
    public ActionTakePicture picture;
    public int label;
    public final ActionTakePicture owner;
    public Object result;

    public TakePictureUriContinuation(ActionTakePicture actionTakePicture, Continuation continuation) {
        super(continuation);
        this.owner = actionTakePicture;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering the owner's method. The lower bits of
        // label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadLatestPicture(this);
    }
}
