/*
 * Holds the thumbnail and duration views of a picker cell and forwards a click, with the cell's
 * current binding position, to the item-click listener held by the given SearchResultAdapter.
 */
package app.mediaselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gallery.photos.quickpic.album.R;

import app.search.SearchResultAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PickerItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView duration;
    public final SearchResultAdapter listener;
    public final ImageView thumb;

    /**
     * Both views are looked up once. checkNotNullExpressionValue throws if the inflated layout
     * lacks either id.
     */
    public PickerItemViewHolder(SearchResultAdapter listener2, View v) {
        super(v);
        this.listener = listener2;
        View findViewById = v.findViewById(R.id.cgallery_multi_picker_thumb);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumb = (ImageView) findViewById;
        View findViewById2 = v.findViewById(R.id.cgallery_multi_picker_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.duration = (TextView) findViewById2;
    }

    @Override
    public final void onClick(View view) {
        // A null view is ignored; otherwise the view and getBindingAdapterPosition() are passed on unchanged.
        if (view != null) {
            // getBindingAdapterPosition can be -1 when the row is no longer bound to an adapter
            // item, and the receiver gets that -1 as well.
            this.listener.listener.onItemClick(view, getBindingAdapterPosition());
        }
    }
}
