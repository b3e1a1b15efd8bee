/*
 * Holds the create-album list item. It keeps the adapter callback and the create-album view, and
 * builds a type-0 ClickHandler bound to this holder, which reads albumCallback when clicked.
 */
package album.view;

import callbacks.ItemClickListener;

import android.view.View;

import gallery.photos.quickpic.album.R;

public final class CreateAlbumViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemClickListener albumCallback;
    public final ClickHandler clickHandler;
    public final View createAlbumView;

    public CreateAlbumViewHolder(View itemView, ItemClickListener callback) {
        super(itemView);
        this.albumCallback = callback;
        View findViewById = itemView.findViewById(R.id.cgallery_action_create_album);
        this.createAlbumView = findViewById;
        this.clickHandler = new ClickHandler(0, this);
    }
}
