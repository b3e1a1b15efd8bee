/*
 * Merges two media lists into one list ordered by MediaItem.COMPARATOR, for use as the transform
 * of a two-flow combine. invoke builds a fresh instance for each pair, stores the lists on it and
 * runs the body at once, so no state is shared between calls.
 */
package app.media.query;

import app.media.clean.MediaItem;

import java.util.Collection;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Combines the image and video lists into one sorted media list.
 */
public final class CombineListsContinuation extends SuspendLambda
        implements Function3<Object, Object, Object, Object> {

    /**
     * Set by invoke just before invokeSuspend runs; each call to invoke gets its own instance.
     */
    public List left, right;

    public CombineListsContinuation(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CombineListsContinuation copy = new CombineListsContinuation(
                (Continuation) obj3
        );
        copy.left = (List) obj;
        copy.right = (List) obj2;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        // plus puts right, the second flow's list, before left, and sortedWith is stable, so items
        // the comparator ranks equal keep right's items first.
        return CollectionsKt.sortedWith(CollectionsKt.plus((Collection) right, (Iterable) left), MediaItem.COMPARATOR);
    }
}
