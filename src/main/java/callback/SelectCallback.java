package callback;

/**
 * The listener of a select bar (SelectTopView, SelectBottomControlBar): the MultiTypeListener of
 * the screen, which the bar calls through that class.
 */
public interface SelectCallback {
}
