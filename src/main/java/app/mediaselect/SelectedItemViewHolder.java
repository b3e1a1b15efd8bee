/*
 * One row of the selected-slots strip. The constructor looks up the row's views and wires two
 * ClickHandlers to the same adapter. The delete icon uses mode 0 to empty the slot, and the time
 * label uses mode 1 to select it. The adapter reference is kept so binding can read its items and
 * selected index through the holder.
 */
package app.mediaselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gallery.photos.quickpic.album.R;

public final class SelectedItemViewHolder extends RecyclerView.ViewHolder {
    public final View background;
    public final TextView selectedTimeText;
    public final ImageView thumb;
    public final ImageView deleteIcon;
    public final TextView selectedIndex;
    public final View videoTimeBg;
    public final SelectedMediaAdapter adapter;

    public SelectedItemViewHolder(SelectedMediaAdapter adapter2, View view) {
        super(view);
        this.adapter = adapter2;
        // These lookups are not null-checked here. onBindViewHolder later checks videoTimeBg,
        // thumb and deleteIcon by name.
        this.background = view.findViewById(R.id.background);
        this.selectedTimeText = (TextView) view.findViewById(R.id.selected_time_text);
        this.thumb = (ImageView) view.findViewById(R.id.cgallery_multi_picker_thumb);
        this.deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
        this.selectedIndex = (TextView) view.findViewById(R.id.selected_index);
        this.videoTimeBg = view.findViewById(R.id.select_video_time_bg);

        // A layout without the delete icon or time label fails here with a NullPointerException
        // when the listener is set.
        this.deleteIcon.setOnClickListener(new ClickHandler(this.adapter, this, 0));
        this.selectedTimeText.setOnClickListener(new ClickHandler(this.adapter, this, 1));
    }
}
