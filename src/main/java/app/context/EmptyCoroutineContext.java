/*
 * Context holding no elements, shared through INSTANCE. fold returns the initial value untouched,
 * plus returns the other context itself, get finds nothing and minusKey returns this, each after
 * checking its argument.
 */
package app.context;

import app.util2.CommonUtils;

import function.BinaryFunction;

import java.io.Serializable;

/**
 * An empty coroutine context.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public Object fold(Object initial, BinaryFunction operation)
    {
        return initial;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        CommonUtils.checkNotNull(context, "context");
        return context;
    }

    @Override
    public ContextElement get(ContextKey key) {
        CommonUtils.checkNotNull(key, "key");
        return null;
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        CommonUtils.checkNotNull(key, "key");
        return this;
    }

    @Override
    public int hashCode() { return 0; }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
