/*
 * An ItemListener that can also be started, cancelled and asked whether it is running.
 */
package app.callback;

public interface ExtendedListener extends ItemListener {
    boolean isRunning();
    void start();
    void cancel();
}
