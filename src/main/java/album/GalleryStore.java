package album;

import androidx.lifecycle.MutableLiveData;

public abstract class GalleryStore {
    /**
     * One instance shared by every caller; the class only holds it.
     */
    public static final MutableLiveData store = new MutableLiveData();
}
