package album;

import androidx.lifecycle.MutableLiveData;

public abstract class GalleryStore {
    /**
     * One instance shared by every caller; the class only holds it.
     */
    public static final MutableLiveData store = new MutableLiveData();

    /**
     * The timeline grouping chosen in the settings (0 year, 1 month, 2 day) for the store's
     * observers; the setting itself is saved by the settings dialog.
     */
    public static void setTimeLineType(int timeLineType) {
        store.setValue(timeLineType);
    }
}
