/*
 * Context element marker interface carrying an INITIAL constant of zero.
 */
package app.context;

public interface CoroutineMarker extends ContextElement {
    static int INITIAL = 0;
}
