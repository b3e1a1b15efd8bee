/*
 * An ItemListener that also reports whether it is active and can be stopped.
 */
package app.callback;

public interface StateListener extends ItemListener {
    boolean isActive();
    void stop();
}
