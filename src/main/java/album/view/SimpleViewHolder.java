package album.view;

import android.view.View;

public final class SimpleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    // Every variant is constructed the same way; the int only tells them apart.
    public SimpleViewHolder(View view, int layoutRes) {
        // layoutRes is never read here; only the view reaches the superclass.
        super(view);
    }
}
