package app.listeners;

/**
 * Told what the user typed into an input dialog once confirmed: submit runs only for text that
 * isValid accepts.
 */
public interface InputCallback {
    boolean isValid(String text);

    void submit(String text);
}
