package album.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.app.lifecycle.CallbackDispatcher;

import gallery.album.list.MoreAlbumFragment;
import gallery.photos.quickpic.album.R;

/**
 * The Albums tab's more-albums page: the album list of its album mode, whose toolbar also sorts
 * (CallbackDispatcher kind 28 opens the SortDialog; the chosen order reaches every album list
 * through AlbumStore).
 */
public final class AlbumListFragment extends MoreAlbumFragment {
    public static final int DEFAULT_COUNT = 0;

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.more_album_toolbar);
        toolbar.inflateMenu(R.menu.menu_album_list);
        toolbar.setOnMenuItemClickListener(new CallbackDispatcher(28, this));
    }
}
