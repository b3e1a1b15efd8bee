package com.google.android.ump;

/**
 * Stand-in for UMP's form error (see ConsentInformation): its message.
 */
public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
