/*
 * Receives load completion, progress values and selection counts.
 */
package app.cleanup;

public interface MediaEventListener {
    void onLoadFinished();
    void onProgressChanged(int progress);
    void onSelectionChanged(int count);
}
