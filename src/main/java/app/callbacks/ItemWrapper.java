/*
 * Pairs a Kotlin lambda with an integer index so it can be passed wherever an ActionItem is
 * expected.
 */
package app.callbacks;

import app.listeners.ActionItem;

import kotlin.Function;
import kotlin.jvm.internal.Lambda;

public final class ItemWrapper implements ActionItem {
    public final int index;
    public final Function value;

    public ItemWrapper(Lambda function, int index) {
        this.index = index;
        this.value = function;
    }
}
