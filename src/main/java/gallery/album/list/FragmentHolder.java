/*
 * Keeps a reference to a BaseAlbumFragment for use as a SelectionCallback.
 */
package gallery.album.list;

import selection.SelectionCallback;

public final class FragmentHolder implements SelectionCallback {
    public final BaseAlbumFragment fragment;

    public FragmentHolder(BaseAlbumFragment baseAlbumFragment) {
        this.fragment = baseAlbumFragment;
    }
}
