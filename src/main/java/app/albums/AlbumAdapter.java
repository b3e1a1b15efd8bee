/*
 * Backs a RecyclerView with an in-memory list of Album objects. setAlbums replaces the whole list
 * and forces a full redraw. onCreateViewHolder inflates an album-picker row and gives it the
 * shared listener. onBindViewHolder then binds each position through the bounds-checked getItem.
 */
package app.albums;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumViewHolder;
import app.media.clean.Album;

import java.util.ArrayList;
import java.util.List;

import callbacks.ItemClickListener;

import gallery.photos.quickpic.album.R;

import kotlin.jvm.internal.Intrinsics;

public class AlbumAdapter extends RecyclerView.Adapter {
    public final ArrayList albums = new ArrayList();
    public final LayoutInflater inflater;
    public final ItemClickListener listener;

    /**
     * A list of album rows (the album pickers); a tap or long press on a row goes to listener
     * with the row's position.
     */
    public AlbumAdapter(LayoutInflater inflater, ItemClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    /**
     * Returns null instead of throwing for any index outside 0..size-1; for example, getItem(3) on
     * a three-album list is null. onBindViewHolder relies on this to skip binding.
     */
    public final Album getItem(int i) {
        if (!this.albums.isEmpty() && i >= 0 && i < this.albums.size()) {
            return (Album) this.albums.get(i);
        }
        return null;
    }

    public final void setAlbums(List<? extends Album> albumList) {
        Intrinsics.checkNotNullParameter(albumList, "albumList");
        // Clearing first makes this a full replacement, not an append. An empty albumList leaves
        // the adapter with zero rows.
        this.albums.clear();
        this.albums.addAll(albumList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_album_picker, parent, false);
        return new AlbumViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Album album = getItem(position);
        if (album != null && holder instanceof AlbumViewHolder) {
            ((AlbumViewHolder) holder).bind(album, position);
        }
    }
}
