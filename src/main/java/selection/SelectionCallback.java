package selection;

/**
 * The listener of the albums' select bar (SelectAlbumControlBar): the FragmentHolder of the album
 * list, which the bar calls through that class.
 */
public interface SelectionCallback {
}
