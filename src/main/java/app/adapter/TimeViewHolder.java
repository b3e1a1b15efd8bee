/*
 * Base for every time-list row holder; TimeAdapter calls bind with the item at the bound position.
 */
package app.adapter;

import android.view.View;

import app.media.clean.TimeItem;

public abstract class TimeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public abstract void bind(TimeItem timeItem);

    protected TimeViewHolder(View view) {
        super(view);
    }
}
