package app.storage3;

/**
 * When the last throttled toast was shown (System.currentTimeMillis), so that a screen shows a
 * repeated toast at most once in a short interval.
 */
public final class ToastThrottle {
    public static long lastToastTime;

    private ToastThrottle() {
    }
}
