/*
 * Input callback that treats every text as valid and passes each submitted name unchanged to the
 * wrapped one-argument handler.
 */
package app.callbacks;

import app.listeners.InputCallback;

import kotlin.jvm.functions.Function1;

public final class NameCallback implements InputCallback {
    public final Function1 handler;

    public NameCallback(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isValid(String text) {
        return true;
    }

    @Override
    public final void submit(String name) {
        handler.invoke(name);
    }
}
