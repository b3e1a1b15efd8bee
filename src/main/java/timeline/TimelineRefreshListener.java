package timeline;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.cleanup.GalleryRepository;

/**
 * Pull to refresh on the timeline: the repository reads MediaStore again (the timeline's list
 * follows the database), and the header closes after a moment.
 */
public final class TimelineRefreshListener implements OnRefreshListener {
    public final HomeTimelineFragment fragment;

    public TimelineRefreshListener(HomeTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Made at start once media access is given; without it there is nothing to reload.
        GalleryRepository repository = GalleryRepository.instance;
        if (repository != null) {
            repository.onDataChanged();
        }
        refreshLayout.finishRefresh(800);
    }
}
