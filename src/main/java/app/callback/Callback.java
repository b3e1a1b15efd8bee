/*
 * Contract for reporting that an operation completed or was cancelled.
 */
package app.callback;

public interface Callback {
    void onComplete();
    void onCancel();
}
