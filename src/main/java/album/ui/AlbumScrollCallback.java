package album.ui;

import scroll.ScrollListener;

/**
 * The Albums tab's listener on its TimeScrollView: scrolling the tab marks the album nav of the
 * home screen selected until the scroll settles (CallbackDispatcher, ScrollIdleCheck).
 */
public final class AlbumScrollCallback implements ScrollListener {
    public final AlbumFragment fragment;

    public AlbumScrollCallback(AlbumFragment fragment) {
        this.fragment = fragment;
    }
}
