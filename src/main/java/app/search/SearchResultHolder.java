/*
 * Row holder for search results: it finds the icon, title and count views once and forwards row
 * clicks to the adapter's listener.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import gallery.photos.quickpic.album.R;

public final class SearchResultHolder extends ViewHolder implements View.OnClickListener {

    public final SearchResultAdapter adapter;
    public final ImageView thumbnailView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView countView;

    public SearchResultHolder(final SearchResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.tv_title);
        countView = itemView.findViewById(R.id.tv_count);
        thumbnailView = itemView.findViewById(R.id.ic_image);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            // Passes the row's current adapter position, which is -1 (NO_POSITION) when the row no
            // longer has a bound position.
            adapter.listener.onItemClick(view, getBindingAdapterPosition());
        }
    }
}
