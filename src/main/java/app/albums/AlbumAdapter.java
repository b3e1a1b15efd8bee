package app.albums;

import app.media.clean.Album;

import java.util.ArrayList;
import java.util.List;

import app.gallery.scroll.RecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class AlbumAdapter extends RecyclerAdapter {
    public final ArrayList albums = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.albums.size();
    }

    /**
     * An index outside the list, including any index on an empty list, returns null rather than
     * throwing, so callers must handle null.
     */
    public final Album getItem(int i) {
        if (!this.albums.isEmpty() && i >= 0 && i < this.albums.size()) {
            return (Album) this.albums.get(i);
        }
        return null;
    }

    /**
     * Replaces the whole list and signals a full refresh.
     */
    public final void setAlbums(List<? extends Album> albumList) {
        Intrinsics.checkNotNullParameter(albumList, "albumList");
        this.albums.clear();
        this.albums.addAll(albumList);
        notifyDataSetChanged();
    }
}
