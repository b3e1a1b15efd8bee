package app.media.detail;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.gallery.media.MediaDiffCallback;
import app.gallery.scroll.DiffCallback;
import app.gallery.scroll.DiffConfig;
import app.gallery.scroll.ListDiffer;
import app.media.clean.ImageItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.video.view.ImageLoadOptions;
import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager2 pages are backed by the differ's current list. Stable ids come from itemIds, which
 * this class never fills.
 */
public final class SlideshowAdapter extends FragmentStateAdapter {
    public final ListDiffer<MediaItem> differ;
    /**
     * itemIds must hold at least getItemCount entries whenever the pager asks for ids, or
     * getItemId throws. Ids absent here make containsItem false for their fragments.
     */
    public final ArrayList itemIds;

    public SlideshowAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        MediaDiffCallback mediaDiffCallback = new MediaDiffCallback(1);
        ImageLoadOptions imageLoadOptions = new ImageLoadOptions(0, this);
        ListDiffer<MediaItem> dif = new ListDiffer<>(new DiffCallback(this), new DiffConfig.Builder(mediaDiffCallback).build());
        this.differ = dif;
        // The listener is registered after the differ is assigned, so it sees every later list
        // change.
        dif.listeners.add(imageLoadOptions);
        this.itemIds = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.differ.currentList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        return ((Number) this.itemIds.get(i)).longValue();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final boolean containsItem(long j) {
        return this.itemIds.contains(Long.valueOf(j));
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        Object obj;
        List<MediaItem> currentList = this.differ.currentList;
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        // A position outside the current list yields null instead of throwing.
        if (i >= 0 && i <= CollectionsKt.getLastIndex(currentList)) {
            obj = currentList.get(i);
        } else {
            obj = null;
        }
        MediaItem mediaItem = (MediaItem) obj;
        if (mediaItem instanceof ImageItem) {
            return new PhotoDetailFragment((ImageItem) mediaItem);
        }
        // A null item, or one that is neither image nor video, gets a PhotoDetailFragment built
        // with no item.
        return mediaItem instanceof VideoItem ? new VideoDetailFragment((VideoItem) mediaItem) : new PhotoDetailFragment();
    }
}
