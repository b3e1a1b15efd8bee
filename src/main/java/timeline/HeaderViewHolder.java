/*
 * Shows a section header of the timeline. The constructor finds the check box and title views and
 * registers the holder as the row's click listener. bind writes the title of a MediaItem2
 * according to its groupMode and reflects the adapter's selection state. A click in Selection mode
 * toggles the header's selection through TimelineAdapter.
 */
package timeline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;


import db.HeaderBinding;

import gallery.photos.quickpic.album.R;

import app.media.clean.ListItem;
import app.media.clean.MediaItem2;

import mode.BrowseMode;

public final class HeaderViewHolder extends BaseViewHolder {
    public final TimelineAdapter adapter;
    public final HeaderBinding binding;

    public HeaderViewHolder(TimelineAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // i holds the id currently being looked up, so the exception below names the view that was
        // missing.
        int i = R.id.check_box;
        AppCompatImageView check_box = (AppCompatImageView) androidx.core.view.ViewCompat.requireViewById(view, R.id.check_box);
        if (check_box != null) {
            i = R.id.title;
            TextView title = (TextView) androidx.core.view.ViewCompat.requireViewById(view, R.id.title);
            if (title != null) {
                this.binding = new HeaderBinding((LinearLayout) view, check_box, title, 14);
                view.setOnClickListener(this);
                return;
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void bind(ListItem item) {
        if (!(item instanceof MediaItem2)) {
            return;
        }

        // groupMode 0 shows yearText and 1 shows monthText. Any other value shows a day label: the
        // today or yesterday string when those flags are set, otherwise dateText.
        switch(((MediaItem2)item).groupMode)
        {
            case 0:
                ((TextView) binding.title).setText(((MediaItem2)item).yearText);
                break;
            case 1:
                ((TextView) binding.title).setText(((MediaItem2)item).monthText);
                break;
            default:
                if (((MediaItem2)item).isToday) {
                    ((TextView) binding.title).setText(R.string.fenvaro_browser_event_today);
                } else if (((MediaItem2)item).isYesterday) {
                    ((TextView) binding.title).setText(R.string.fenvaro_browser_time_yesterday);
                } else {
                    ((TextView) binding.title).setText(item.dateText);
                }
                break;
        }

        View view = (AppCompatImageView) binding.checkBox;
        // The check box is VISIBLE (0) only in Selection mode and GONE (8) otherwise. Outside
        // Selection the inner test yields 0, which the outer test maps to 8.
        view.setVisibility((adapter.viewingMode != BrowseMode.Selection ? 0 : 1) == 0 ? 8 : 0);
        // Selection state is looked up by binding position, so the check mark follows the
        // adapter's current selection each time the row is rebound.
        boolean selected = TimelineAdapter.isItemSelected(adapter, getBindingAdapterPosition());
        ((AppCompatImageView) binding.checkBox).setSelected(selected);
    }

    @Override
    public void onClick(View view) {
        // Clicks outside Selection mode are ignored; the header offers no browse action.
        if (adapter.viewingMode == BrowseMode.Selection) {
            int position = getAbsoluteAdapterPosition();
            TimelineAdapter.toggleSelection(adapter, position);
        }
    }
}
