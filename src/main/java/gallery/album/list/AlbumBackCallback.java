package gallery.album.list;

import androidx.activity.OnBackPressedCallback;

/**
 * The album grid's back callback (kind 1, the only one): enabled in select mode, where back leaves
 * select mode instead of the screen.
 */
public final class AlbumBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final BaseAlbumFragment fragment;

    public AlbumBackCallback(int kind, BaseAlbumFragment fragment) {
        super(false);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        this.fragment.exitSelectMode();
    }
}
