package timeline;

import androidx.activity.OnBackPressedCallback;

import mode.BrowseMode;

import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;

/**
 * Back while the timeline is in selection mode returns it to Browse. It is enabled only in
 * selection mode (TimelineCollector switches it with the mode).
 */
public final class SelectionBackCallback extends OnBackPressedCallback {
    public final HomeTimelineFragment fragment;

    public SelectionBackCallback(HomeTimelineFragment fragment) {
        super(false);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        UiStateViewModel.launchAction(fragment.getUiStateViewModel(), BrowseMode.Browse);
    }
}
