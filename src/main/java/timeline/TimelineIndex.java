package timeline;

import android.util.Range;

import app.group.GroupMap;
import app.media.clean.ListItem;
import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookup tables for the timeline, with the flattened entry list and group maps kept side by side.
 */
public final class TimelineIndex {

    // Flattened list of timeline entries
    public final ArrayList items = new ArrayList<>();

    public final ArrayList groups = new ArrayList<>();

    // The media items alone, without headers or placeholders: what "everything selected" counts
    public final ArrayList media = new ArrayList<>();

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

    /**
     * Takes the list the timeline shows, headers followed by their items, and rebuilds the group
     * maps under the keys of groupingMode.
     */
    public final void update(List list, int groupingMode) {
        items.clear();
        items.addAll(list);
        groups.clear();
        media.clear();
        mediaByGroup.clear();
        headersByGroup.clear();
        for (Object entry : list) {
            if (entry instanceof MediaItem2) {
                MediaItem2 header = (MediaItem2) entry;
                groups.add(header);
                headersByGroup.put(header.groupKey(groupingMode), header);
            } else if (entry instanceof MediaItem) {
                media.add(entry);
                String key = ((MediaItem) entry).groupKey(groupingMode);
                List members = (List) mediaByGroup.get(key);
                if (members == null) {
                    members = new ArrayList<>();
                    mediaByGroup.put(key, members);
                }
                members.add(entry);
            }
        }
    }

    public final MediaItem getItem(int position) {
        ArrayList items = this.items;
        // An out-of-range position gives null rather than throwing.
        ListItem item = (ListItem) (position >= 0 && position <= items.size() - 1 ? items.get(position) : null);
        return item instanceof MediaItem ? (MediaItem) item : null;
    }
}
