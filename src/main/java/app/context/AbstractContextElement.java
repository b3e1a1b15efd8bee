/*
 * Base for a context element that also acts as a one-element context. fold applies the operation
 * once to the initial value and this element, plus checks its argument before combining, and get
 * and minusKey are handed to ConsentFormHelper with this element and the key.
 */
package app.context;

import app.util2.CommonUtils;

import function.BinaryFunction;

import helper.ConsentFormHelper;

/**
 * Base class for an element of the coroutine context.
 */
public abstract class AbstractContextElement implements ContextElement {
    // Element是CoroutineContext
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) { this.key = key; }

    // 循环遍历CoroutineContext
    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
            // With a single element the operation runs exactly once: fold(x, op) gives op(x,
            // this).
            return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        CommonUtils.checkNotNull(context, "context");
        return com.bumptech.glide.f_2.G(this, context);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return ConsentFormHelper.getElement(this, key);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return ConsentFormHelper.minusKey(this, key);
    }
}
