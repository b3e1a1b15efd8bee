package app.livedata;

import androidx.lifecycle.MutableLiveData;

import app.media.clean.MediaItem;

import java.util.List;

/**
 * Process-wide hand-off between a list screen and the detail screen it opens. The list posts the
 * items and the start position before it starts the detail activity, and the detail pager observes
 * them.
 */
public final class GalleryLiveData {
    /** Items that GalleryDetailActivity pages through. */
    public static final MutableLiveData<List<MediaItem>> detailItems = new MutableLiveData<>();
    /** Page that GalleryDetailActivity shows; the detail screen writes it back when it saves its state. */
    public static final MutableLiveData<Integer> detailPosition = new MutableLiveData<>();
    /** Items that SelectDetailActivity previews while picking. */
    public static final MutableLiveData<List<MediaItem>> selectItems = new MutableLiveData<>();
    /** Page that SelectDetailActivity shows. */
    public static final MutableLiveData<Integer> selectPosition = new MutableLiveData<>();
    /** Items picked so far, shown as checked by SelectDetailActivity. */
    public static final MutableLiveData<List<MediaItem>> selection = new MutableLiveData<>();

    private GalleryLiveData() {
    }

    public static void savePosition(int position) {
        detailPosition.setValue(position);
    }
}
