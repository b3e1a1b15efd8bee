package scroll;

/**
 * The listener a TimeScrollView is given (the Albums tab's AlbumScrollCallback). The view's
 * scroll handling (CallbackDispatcher, ScrollIdleCheck) reaches the tab through it.
 */
public interface ScrollListener {
}
