/*
 * Long-click handler for an album row; it forwards the row's current adapter position to the
 * shared ItemClickListener.
 */
package app.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ItemClickListener;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ItemClickListener listener;
    public final AlbumViewHolder adapter;

    public ItemLongClickListener(ItemClickListener listener, AlbumViewHolder adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        ItemClickListener listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        RecyclerView.ViewHolder holder = this.adapter;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // The position is read when the press happens, not when the row was bound; returning true
        // consumes the long press, so no ordinary click follows it.
        listener.onItemLongClick(holder.getBindingAdapterPosition());
        return true;
    }
}
