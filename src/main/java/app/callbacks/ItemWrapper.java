package app.callbacks;

import app.core.Function;
import app.internal.FunctionBase;
import app.listeners.ActionItem;

/**
 * Pairs a function with its position; both fields are fixed at construction.
 */
public final class ItemWrapper implements ActionItem {
    public final int index;
    public final Function value;

    public ItemWrapper(FunctionBase function, int index) {
        this.index = index;
        this.value = function;
    }
}
