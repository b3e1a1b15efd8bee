/*
 * Holds one timeline grid cell and, when its view type is 0, toggles that position's selection on
 * a tap.
 */
package timeline;

import android.view.View;

import app.media.clean.ListItem;

public final class TimelineItemViewHolder extends BaseViewHolder {
    public final int viewType;
    public final TimelineAdapter adapter;

    public TimelineItemViewHolder(int viewType, View view, TimelineAdapter adapter) {
        super(view);
        this.viewType = viewType;
        this.adapter = adapter;
        // View type 1 gets no click listener, so taps on it never reach onClick.
        if (viewType != 1) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public final void bind(ListItem item) {
    }

    @Override
    public final void onClick(View v) {
        // Only type 0 reacts; any other type that is clicked does nothing.
        switch (this.viewType) {
            case 0:
                // Toggles selection at the position returned by getAbsoluteAdapterPosition().
                TimelineAdapter.toggleSelection(this.adapter, getAbsoluteAdapterPosition());
                break;
            default:
                break;
        }
    }
}
