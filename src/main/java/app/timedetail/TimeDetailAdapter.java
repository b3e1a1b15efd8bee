/*
 * A RecyclerView view holder whose item view is the given TimeDetailHeader.
 */
package app.timedetail;

import app.browse.TimeDetailHeader;

public final class TimeDetailAdapter extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TimeDetailAdapter(TimeDetailHeader header) {
        super(header);
    }
}
