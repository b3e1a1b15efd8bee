/*
 * Callback contract for pause, resume and destroy events, with one method for each.
 */
package cb;

public interface LifecycleListener {
    void onPause();

    void onResume();

    void onDestroy();
}
