/*
 * A Callback, with completion and cancel, that also receives text through onText.
 */
package app.callback;

public interface TextListener extends Callback {
    void onText(String text);
}
