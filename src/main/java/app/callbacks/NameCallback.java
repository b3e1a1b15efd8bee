package app.callbacks;

import app.actions.NameHandler;
import app.functions.ErrorCallback;
import app.listeners.InputCallback;

/**
 * Passes every submitted name straight to the handler.
 */
public final class NameCallback implements InputCallback {
    public final ErrorCallback handler;

    public NameCallback(NameHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isValid(String text) {
        // Accepts any text, even empty or blank, so submit always receives it unchanged.
        return true;
    }

    @Override
    public final void submit(String name) {
        handler.invoke(name);
    }
}
