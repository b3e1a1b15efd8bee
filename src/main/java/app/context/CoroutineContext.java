/*
 * Context contract: fold over elements, combine with plus, look up or remove by key.
 */
package app.context;

import function.BinaryFunction;

public interface CoroutineContext {
    Object fold(Object initial, BinaryFunction operation);

    CoroutineContext plus(CoroutineContext context);

    ContextElement get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);
}
