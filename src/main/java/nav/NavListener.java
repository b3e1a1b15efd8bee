package nav;

import albumtype.AlbumType;

/**
 * Told by Gallery2HomeBottomNavigation when a tab is picked.
 */
public interface NavListener {
    void onSelectionChanged(AlbumType albumType);
}
