package app.context;

import androidx.lifecycle.f1_2;

import app.util2.CommonUtils;

import function.ErrorCallback;

/**
 * Defines a key of the coroutine context.
 */
public abstract class AbstractContextKey implements ContextKey {

    // 父Key
    public final ContextKey topKey;
    public final ErrorCallback safeCast;

    /**
     * Creates a context key derived from [baseKey].
     */
    public AbstractContextKey(ContextKey baseKey, f1_2 safeCast){
        CommonUtils.checkNotNull(baseKey, "baseKey");
        // 如果baseKey本身是AbstractContextKey，取它的顶层Key
        this.topKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topKey : baseKey;
        this.safeCast = safeCast;
    }
}
