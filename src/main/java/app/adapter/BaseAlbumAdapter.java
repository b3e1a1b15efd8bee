package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import album.view.AlbumViewHolder;
import album.view.CreateAlbumViewHolder;

import app.albums.AlbumAdapter;
import app.media.clean.Album;

import gallery.photos.quickpic.album.R;

/**
 * The album grid of the Albums tab and of the more-albums page: one cell per album, then a
 * full-width "Create album" row. Taps, long presses and the select state go through the fragment's
 * MultiTypeListener (kind 0).
 */
public final class BaseAlbumAdapter extends AlbumAdapter {
    public static final int TYPE_ALBUM = 0;
    /**
     * The create-album row; SpanSizeLookup gives view type 1 the whole row.
     */
    public static final int TYPE_CREATE_ALBUM = 1;

    public final MultiTypeListener callback;

    public BaseAlbumAdapter(LayoutInflater inflater, MultiTypeListener callback) {
        super(inflater, callback);
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.albums.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < this.albums.size() ? TYPE_ALBUM : TYPE_CREATE_ALBUM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CREATE_ALBUM) {
            View view = this.inflater.inflate(R.layout.item_album_create, parent, false);
            CreateAlbumViewHolder holder = new CreateAlbumViewHolder(view, this.callback);
            holder.createAlbumView.setOnClickListener(holder.clickHandler);
            return holder;
        }
        View view = this.inflater.inflate(R.layout.item_album_grid, parent, false);
        return new AlbumViewHolder(view, this.callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Album album = getItem(position);
        if (album != null && holder instanceof AlbumViewHolder) {
            ((AlbumViewHolder) holder).bind(album, position);
        }
    }
}
