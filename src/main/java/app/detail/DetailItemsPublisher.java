package app.detail;

import app.livedata.GalleryLiveData;
import app.media.clean.MediaItem;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observes an activity's uri lookup (ActionViewActivity kind 8, CameraSimpleDetailActivity kind
 * 11): the Pair holds the start index and the items, which go to the detail pager through
 * GalleryLiveData. An empty result is passed on too, so the screen closes when nothing was found.
 */
public final class DetailItemsPublisher extends Lambda implements Function1 {
    public final int kind;
    public final DetailActivity activity;

    public DetailItemsPublisher(int kind, DetailActivity activity) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        Pair result = (Pair) value;
        if (result != null) {
            GalleryLiveData.detailItems.setValue((List<MediaItem>) result.getSecond());
            GalleryLiveData.detailPosition.setValue((Integer) result.getFirst());
        }
        return Unit.INSTANCE;
    }
}
