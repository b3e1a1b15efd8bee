package app.callback2;

import app.media.clean.MediaItem;

import java.util.List;

/**
 * A selection of media items (MultiSelector): items are selected and deselected one at a time
 * and the whole selection can be read or cleared.
 */
public interface Selector {
    void select(MediaItem item);

    void deselect(MediaItem item);

    boolean isSelected(MediaItem item);

    List getSelectedItems();

    /** With notify false, the listeners are not told. */
    void clear(boolean notify);
}
