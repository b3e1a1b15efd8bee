/*
 * Callbacks for media list changes: a full load, added items, an updated list, removed items and a
 * general data change.
 */
package app.cleanup;

import java.util.ArrayList;
import java.util.List;

public interface MediaCallback {
    void onMediaListLoaded(ArrayList list);
    void onMediaItemsAdded(List list);
    void onMediaListUpdated(ArrayList list);
    void onDataChanged();
    void onMediaItemsRemoved(List list);
}
