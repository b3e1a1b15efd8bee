package gallery.album.list;

import result.ResultListener;

/**
 * This only stores the fragment and overrides nothing.
 */
public final class FragmentHolder implements ResultListener {
    public final BaseAlbumFragment fragment;

    public FragmentHolder(BaseAlbumFragment baseAlbumFragment) {
        this.fragment = baseAlbumFragment;
    }
}
