package app.adapter;

import androidx.lifecycle.Observer;

import album.fragment.AlbumChildFragment;

import app.media.clean.CountResult;
import app.media.clean.TimeItem;
import app.zalvolia.ZalvoLiaFragment;

import cutout.children.CutoutChildrenFragment;

import java.util.List;

/**
 * Puts what a screen's view model loaded on the screen, by kind: 1 an album's media (a
 * CountResult) in AlbumChildFragment, 5 the items of a cutout album in CutoutChildrenFragment, 6
 * the memories of MoreEventFragment and 7 those of TimeFragment (lists of TimeItem), 8 the
 * expanded memory of ZalvoLiaFragment (a TimeItem). A null value
 * (a cleared state) changes nothing.
 */
public final class ListStateObserver implements Observer {
    public final int kind;
    public final Object owner;

    public ListStateObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        if (value == null) {
            return;
        }
        switch (this.kind) {
            case 1: {
                AlbumChildFragment fragment = (AlbumChildFragment) this.owner;
                CountResult result = (CountResult) value;
                // A value kept from an earlier album reaches the observer as it is added, before
                // the views exist; the album's own load follows.
                if (fragment.subtitleView == null) {
                    return;
                }
                // items is the whole album, which the viewer pages through; the grid shows the
                // (possibly paged) rows.
                fragment.items = result.allItems.isEmpty() ? result.items : result.allItems;
                fragment.updateSubtitle(result.imageCount, result.videoCount);
                fragment.getAdapter().submitList(result.items);
                fragment.setNoPhotosVisible(result.items.isEmpty());
                // A viewer opened from this grid pages through its items: it gets the reloaded
                // ones (an item deleted or moved out there leaves it).
                if (fragment.itemsPublished) {
                    fragment.publishMediaItems(null);
                }
                return;
            }
            case 4: {
                // A time or place group (a card of the search's or the memories' lists) in
                // GalleryFragment: kept for refreshData, which looks it up again.
                app.timelocation.GalleryFragment fragment = (app.timelocation.GalleryFragment) this.owner;
                app.media.clean.FavoriteSelection selection = (app.media.clean.FavoriteSelection) value;
                fragment.pendingLoad = selection;
                fragment.items = selection.items;
                fragment.getTitleView().setText(selection.key);
                fragment.updateSubtitle(selection.imageCount, selection.videoCount);
                fragment.getAdapter().submitList(new java.util.ArrayList(selection.items));
                fragment.setNoPhotosVisible(selection.items.isEmpty());
                return;
            }
            case 5: {
                CutoutChildrenFragment fragment = (CutoutChildrenFragment) this.owner;
                List items = (List) value;
                fragment.items = items;
                fragment.getAdapter().submitList(items);
                fragment.setNoPhotosVisible(items.isEmpty());
                return;
            }
            case 6: {
                MoreEventFragment fragment = (MoreEventFragment) this.owner;
                fragment.timeList.clear();
                fragment.timeList.addAll((List) value);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 8: {
                // The expanded memory of ZalvoLiaFragment: one row per group.
                ZalvoLiaFragment fragment = (ZalvoLiaFragment) this.owner;
                fragment.items.clear();
                fragment.items.addAll(((TimeItem) value).groups);
                if (fragment.timeAdapter != null) {
                    fragment.timeAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                TimeFragment fragment = (TimeFragment) this.owner;
                fragment.items.clear();
                fragment.items.addAll((List) value);
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
