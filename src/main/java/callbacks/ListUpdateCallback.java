package callbacks;

import androidx.viewpager2.widget.ViewPager2;

import app.media.clean.MediaItem;
import app.media.detail.VisualMediaDetailFragment;

import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar;

import gallery.photos.quickpic.album.databinding.FragmentVisualMediaDetailBinding;
import gallery.photos.quickpic.album.viewmodel.UiStateViewModel;

import java.util.List;

/**
 * The viewer's deferred steps. Kind 4 (posted on the bottom bar when a page is shown, arg the
 * page's item) sets the bar for that item: recover for an item in the recycle bin, decrypt for a
 * private one. Kind 5 (the pager's list committed, arg the view model's list update) opens the
 * pager at the item the viewer was opened with, once per view: the item shown last when the
 * screen is restored, else the tapped one.
 */
public final class ListUpdateCallback implements Runnable {
    public final VisualMediaDetailFragment fragment;
    public final int kind;
    public final Object arg;

    public ListUpdateCallback(VisualMediaDetailFragment fragment, int kind, Object arg) {
        this.fragment = fragment;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        FragmentVisualMediaDetailBinding binding = fragment.viewBinding;
        if (binding == null) {
            return;
        }
        switch (kind) {
            case 4: {
                MediaItem item = (MediaItem) arg;
                GalleryDetailBottomControlBar bar = binding.detailBottomBar;
                bar.setMRecycled(item.recycled);
                bar.setMPrivated(item.isPrivate);
                return;
            }
            default: {
                if (!fragment.firstLoad) {
                    return;
                }
                fragment.firstLoad = false;
                UiStateViewModel uiStateViewModel = fragment.getUiStateViewModel();
                MediaItem opening = uiStateViewModel.currentMediaItem != null ? uiStateViewModel.currentMediaItem : uiStateViewModel.sharedMediaItem;
                List<MediaItem> items = fragment.slideshowAdapter.getCurrentList();
                int index = -1;
                // The item is looked up by kind and id: the list holds the repository's current
                // copy, whose other fields may have changed since the viewer opened.
                for (int i = 0; opening != null && i < items.size(); i++) {
                    MediaItem item = items.get(i);
                    if (item.getClass() == opening.getClass() && item.id == opening.id) {
                        index = i;
                        break;
                    }
                }
                ViewPager2 pager = binding.slideshowView;
                if (index >= 0 && index != pager.getCurrentItem()) {
                    pager.setCurrentItem(index, false);
                }
                return;
            }
        }
    }
}
