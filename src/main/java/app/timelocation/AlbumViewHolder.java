/*
 * Same shape as the card holder: it looks up the cover, title and subtitle views by id and listens
 * for clicks on the whole row, passing the view and its current adapter position to the adapter's
 * listener.
 */
package app.timelocation;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchResultAdapter;

import gallery.photos.quickpic.album.R;

public final class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView coverImage;
    public final SearchResultAdapter adapter;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public AlbumViewHolder(SearchResultAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        coverImage = view.findViewById(R.id.img_cover);
        titleView = view.findViewById(R.id.tv_title);
        subtitleView = view.findViewById(R.id.tv_subtitle);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v != null) {
            // A position of -1 is possible after the item is removed;
            // TimeLocationItemClickListener checks it against its list size.
            adapter.listener.onItemClick(v, getBindingAdapterPosition());
        }
    }
}
