/*
 * Feeds a ViewPager2 one DetailItemFragment per media item, with each page keyed by the item's id
 * rather than its position. The item list is shared with the owning fragment. itemIds is a
 * snapshot of the ids, used to decide whether a page still exists, and refreshIds must run before
 * notifyDataSetChanged after the list changes.
 */
package app.detail;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.gallery.widget.DismissListener;
import app.media.clean.MediaItem;

import java.util.ArrayList;
import java.util.List;

public final class DetailPagerAdapter extends FragmentStateAdapter {

    public final List<MediaItem> detailList;
    public final DetailController pagerCallback;
    public final DismissListener dismissListener;
    /**
     * Checked by containsItem so that FragmentStateAdapter drops pages whose items left the list.
     */
    public final ArrayList<Long> itemIds;

    public DetailPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<MediaItem> items, DetailController callback, DragDismissListener dismissListener) {
        super(fragmentManager, lifecycle);
        this.detailList = items;
        this.pagerCallback = callback;
        this.dismissListener = dismissListener;
        this.itemIds = new ArrayList<>();
        this.refreshIds();
    }

    /**
     * Clears the old ids first, so a null list or null entry logs the exception and leaves the
     * snapshot empty rather than partial.
     */
    public final void refreshIds() {
        ArrayList<Long> ids = this.itemIds;
        ids.clear();
        try {
            List<MediaItem> items = this.detailList;
            ArrayList<Long> newIds = new ArrayList<>(items.size());
            for (MediaItem item : items) {
                newIds.add(Long.valueOf(item.id));
            }
            ids.addAll(newIds);
        } catch (NullPointerException e) {
            Log.e("DetailPagerAdapter", "refreshIds: " + e);
        }
    }

    @Override
    public int getItemCount() {
        return this.detailList.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions outside the list give -1, for example position 5 in a three-item list.
        return 0 <= position ? (position < this.detailList.size() ? ((MediaItem) this.detailList.get(position)).id : -1L) : -1L;
    }

    @Override
    public boolean containsItem(long itemId) {
        return this.itemIds.contains(Long.valueOf(itemId));
    }

    @Override
    public Fragment createFragment(int position) {
        MediaItem item = this.detailList.get(position);
        DetailItemFragment fragment = new DetailItemFragment();
        fragment.pagerCallback = this.pagerCallback;
        Bundle bundle = new Bundle();
        bundle.putParcelable("mediaItem", item);
        fragment.setArguments(bundle);
        fragment.pagerDismissListener = this.dismissListener;
        return fragment;
    }
}
