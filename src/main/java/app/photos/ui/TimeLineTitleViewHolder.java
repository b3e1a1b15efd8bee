/*
 * Header row for one date group, showing a title and a check box that selects or clears the whole
 * group. PhotoGroupAdapter binds the title and the box state. A click on the box toggles it, then
 * pushes the new state to each item position under the header through the fragment held by the
 * adapter's FragmentHolder.
 */
package app.photos.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.CleanMediaFragment;
import app.clean.FragmentHolder;
import app.decoration.BaseMediaFragment;
import app.media.clean.ListItem;
import app.media.clean.MediaItem2;

import gallery.photos.quickpic.album.R;

public final class TimeLineTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PhotoGroupAdapter adapter;
    public final AppCompatImageView checkBox;
    public final TextView titleView;

    public TimeLineTitleViewHolder(PhotoGroupAdapter photoGroupAdapter, View view) {
        super(view);
        this.adapter = photoGroupAdapter;
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.checkBox = (AppCompatImageView) view.findViewById(R.id.check_box);
        // The holder itself is the listener, so onClick checks the view id before acting.
        this.checkBox.setOnClickListener(this);
        this.checkBox.setBackgroundResource(R.drawable.cgallery_checkbox_title_btn);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if ((view == null || view.getId() != R.id.check_box) ? false : true) {
            ListItem itemAt = this.adapter.getItemAt(getBindingAdapterPosition());
            // Only group header items carry itemCount, so any other item at this position is
            // ignored.
            if (!(itemAt instanceof MediaItem2)) {
                return;
            }
            AppCompatImageView appCompatImageView = this.checkBox;
            // The toggle has to happen first, because the loop below copies the box's new state to
            // every child and the group then matches what the user sees.
            appCompatImageView.setSelected(!appCompatImageView.isSelected());
            FragmentHolder fragmentHolder = this.adapter.checkDayListener;
            int position = getBindingAdapterPosition() + 1;
            MediaItem2 mediaItem2 = (MediaItem2) itemAt;
            // Children follow the header directly. For a header at position 4 with itemCount 3,
            // positions 5 to 7 are set and endPosition is 8.
            int endPosition = getBindingAdapterPosition() + mediaItem2.itemCount + 1;
            boolean isSelected = appCompatImageView.isSelected();
            fragmentHolder.getClass();
            int defaultType = CleanMediaFragment.DEFAULT_TYPE;
            BaseMediaFragment baseMediaFragment = fragmentHolder.fragment;
            baseMediaFragment.getClass();
            // Select every item of the group
            for (; position < endPosition; position++) {
                // Items are updated one position at a time. The next bind of this header
                // recomputes its box from groupedItems, not from this toggle.
                baseMediaFragment.setItemSelected(position, isSelected);
            }
        }
    }
}
