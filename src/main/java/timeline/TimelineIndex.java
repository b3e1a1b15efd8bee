package timeline;

import android.util.Range;

import app.group.GroupMap;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;

import java.util.ArrayList;

/**
 * Lookup tables for the timeline, with the flattened entry list and group maps kept side by side.
 */
public final class TimelineIndex {

    // Flattened list of timeline entries
    public final ArrayList items = new ArrayList<>();

    public final ArrayList groups = new ArrayList<>();

    // Group key to the media items of that group
    public final GroupMap mediaByGroup = new GroupMap();

    // Group key to group header
    public final GroupMap headersByGroup = new GroupMap();

    /**
     * The range runs from the header's index to one past its last item. For example, a header at
     * 10 with 3 items gives 10 to 14.
     */
    public final Range<Integer> getGroupRange(MediaItem2 groupHeader) {
        int start = items.indexOf(groupHeader);
        int contentSize = groupHeader.itemCount;
        return new Range<>(start, start + 1 + contentSize);
    }

    public final MediaItem getMediaAt(int position) {
        ArrayList items = this.items;
        // An out-of-range position gives null rather than throwing.
        ListItem item = (ListItem) (position >= 0 && position <= items.size() - 1 ? items.get(position) : null);
        return item instanceof MediaItem ? (MediaItem) item : null;
    }
}
