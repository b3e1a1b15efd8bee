/*
 * Suspend body that reads the secondary item store into a fresh list and appends the result to a
 * list supplied by the caller. invoke builds a new instance bound to the same repository and
 * target through create, then runs its body once with Unit as the resume value. The body has no
 * suspension point, so it finishes within that single call.
 */
package app.media;

import a8.MediaRepository;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CopyListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaRepository owner;
    public final List target;

    public CopyListCoroutine(MediaRepository owner, List target, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyListCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        return new CopyListCoroutine(this.owner, this.target, continuation);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        List<?> items;
        CoroutineSingletons sync = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before either list is touched.
        ResultKt.throwOnFailure(data);
        MediaRepository repository = this.owner;
        items = repository.itemStoreSecondary.process(new ArrayList());
        // The coroutine's value is the boxed result of addAll, which is true when the target list
        // changed.
        return this.target.addAll(items);
    }
}
