package app.events;

import app.media.clean.MediaItem;

/**
 * Told the item as it stands after an operation changed it (a rename), so the screen can show it.
 */
public interface ItemChangeListener {
    void onItemChanged(MediaItem item);
}
