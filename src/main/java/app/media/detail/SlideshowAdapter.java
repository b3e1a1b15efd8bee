/*
 * Supplies ViewPager2 with one page fragment per MediaItem held by an AsyncListDiffer: image items
 * get a PhotoDetailFragment and video items a VideoDetailFragment. getItemCount and createFragment
 * read the differ's current list, while getItemId and containsItem read itemIds, so both must
 * cover the same positions whenever the pager asks.
 */
package app.media.detail;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.gallery.media.MediaDiffCallback;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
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
 * the differ's ImageLoadOptions listener refills from each committed list.
 */
public final class SlideshowAdapter extends FragmentStateAdapter {
    public final AsyncListDiffer<MediaItem> differ;
    public final ArrayList itemIds;

    public SlideshowAdapter(Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        MediaDiffCallback mediaDiffCallback = new MediaDiffCallback(1);
        ImageLoadOptions imageLoadOptions = new ImageLoadOptions(0, this);
        // Diff results are dispatched to this adapter as insert, remove, move and change
        // notifications.
        AsyncListDiffer<MediaItem> dif = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), new AsyncDifferConfig.Builder(mediaDiffCallback).build());
        this.differ = dif;
        // Registered once the differ is built; AsyncListDiffer calls its list listeners each time
        // a submitted list becomes current.
        dif.addListListener(imageLoadOptions);
        this.itemIds = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    /** The pages' items, as the differ last committed them. */
    public final List<MediaItem> getCurrentList() {
        return this.differ.getCurrentList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // Throws IndexOutOfBoundsException if itemIds has fewer entries than position i.
        return ((Number) this.itemIds.get(i)).longValue();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final boolean containsItem(long j) {
        // FragmentStateAdapter uses this to decide whether a saved page fragment still belongs to
        // an item; an id missing from itemIds lets its fragment be discarded.
        return this.itemIds.contains(Long.valueOf(j));
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        Object obj;
        List<MediaItem> currentList = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        // An out-of-range position gives null instead of throwing. For an empty list getLastIndex
        // is -1, so every position is out of range.
        if (i >= 0 && i <= CollectionsKt.getLastIndex(currentList)) {
            obj = currentList.get(i);
        } else {
            obj = null;
        }
        MediaItem mediaItem = (MediaItem) obj;
        if (mediaItem instanceof ImageItem) {
            return new PhotoDetailFragment((ImageItem) mediaItem);
        }
        // A null item, or any MediaItem that is neither an ImageItem nor a VideoItem, gets a
        // PhotoDetailFragment built with no item.
        return mediaItem instanceof VideoItem ? new VideoDetailFragment((VideoItem) mediaItem) : new PhotoDetailFragment();
    }
}
