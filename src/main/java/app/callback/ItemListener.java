/*
 * Receives each item as a plain Object, and errors as message strings.
 */
package app.callback;

public interface ItemListener {
    void onItem(Object item);
    void onError(String message);
}
