/*
 * Abstract RecyclerView holder that is its own click and long-click listener; subclasses supply
 * bind, unbind does nothing by default and long clicks return false, leaving them unconsumed.
 */
package timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.clean.ListItem;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public abstract void bind(ListItem media2);

    public void unbind() {
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
