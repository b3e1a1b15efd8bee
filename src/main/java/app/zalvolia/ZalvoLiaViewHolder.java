/*
 * Binds one time row: it caches the cover image, title and subtitle views and forwards row clicks.
 * ZalvoLiaFragment.selectTime reads the titleView and subTitleView text from the holder it finds.
 */
package app.zalvolia;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ItemClickListener;
import app.mediaselect.SelectedMediaAdapter;

import gallery.photos.quickpic.album.R;

/**
 * Row holder for the time list. A click anywhere on the row goes to the adapter's callback, along
 * with the row's layout position.
 */
public final class ZalvoLiaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SelectedMediaAdapter adapter;
    public final AppCompatImageView coverImage;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subTitleView;

    public ZalvoLiaViewHolder(SelectedMediaAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.image_cover);
        this.coverImage = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_title);
        this.titleView = (AppCompatTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_sub_title);
        this.subTitleView = (AppCompatTextView) findViewById3;
        // The holder is the root view's listener, so onClick receives that row's root view.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The callback is cast to ItemClickListener at click time; the position sent is the layout
        // position, which can be -1 (RecyclerView.NO_POSITION) while the holder is not laid out.
        if (view != null) {
            ((ItemClickListener) this.adapter.callback).onItemClick(view, getLayoutPosition());
        }
    }
}
