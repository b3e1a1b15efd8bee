package app.video.view;

import androidx.recyclerview.widget.AsyncListDiffer;

import app.decoration.BaseMediaFragment;
import app.media.clean.MediaItem;
import app.media.detail.SlideshowAdapter;

import java.util.List;

/**
 * The list listener of a differ: told each time a new list is committed. Kind 0 serves a
 * SlideshowAdapter, whose stable ids it refills from the new list; kind 1 serves the
 * BaseMediaFragment that owns the grid's MediaAdapter.
 */
public final class ImageLoadOptions implements AsyncListDiffer.ListListener {
    public final int kind;
    public final Object target;

    public ImageLoadOptions(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCurrentListChanged(List previousList, List currentList) {
        switch (this.kind) {
            case 0: {
                // Page i keeps the id of item i, so getItemId and containsItem follow the list.
                SlideshowAdapter adapter = (SlideshowAdapter) this.target;
                adapter.itemIds.clear();
                for (Object item : currentList) {
                    adapter.itemIds.add((long) ((MediaItem) item).id);
                }
                return;
            }
            default:
                ((BaseMediaFragment) this.target).onListChanged(currentList);
        }
    }
}
