/*
 * Keeps the item shown on a detail screen in step with item changes made elsewhere, and tells the
 * screen how wide its thumbnail strip is. One instance serves as both an item-change listener and
 * a thumbnail-width listener. On the item-change path, the kind given at construction decides
 * which fragment class the source is cast to. The width path instead picks by the source's actual
 * class.
 */
package app.camera.detail;

import app.detail.DetailBaseFragment;
import app.detail2.CutoutDetailFragment;
import app.detail3.BaseGalleryDetailFragment;
import app.events.ItemChangeListener;
import app.media.clean.MediaItem;
import thumbnail.ThumbnailWidthListener;
import app.ui.player.VideoDetailFragment;

public final class StateSyncListener implements ItemChangeListener, ThumbnailWidthListener {
    /**
     * 0 means CameraSimpleDetailFragment, 1 means CutoutDetailFragment, and any other value means
     * VideoDetailFragment; a source of a different class makes onItemChanged throw
     * ClassCastException.
     */
    public final int kind;
    public final DetailBaseFragment source;

    public StateSyncListener(DetailBaseFragment target, int kind) {
        this.kind = kind;
        this.source = target;
    }

    @Override
    public void onItemChanged(MediaItem item) {
        switch (this.kind) {
            case 0: {
                MediaItem current = ((CameraSimpleDetailFragment) this.source).getCurrentItem();
                // Only an item with the same id is updated, and only its favorite flag and label
                // are copied; a missing current item or a different id leaves the screen
                // unchanged.
                if (current != null && current.id == item.id) {
                    current.favorite = item.favorite;
                    current.label = item.label;
                }
                return;
            }
            case 1: {
                MediaItem current = ((CutoutDetailFragment) this.source).getCurrentItem();
                if (current != null && current.id == item.id) {
                    current.favorite = item.favorite;
                    current.label = item.label;
                }
                return;
            }
            default: {
                MediaItem current = ((VideoDetailFragment) this.source).getCurrentItem();
                if (current != null && current.id == item.id) {
                    current.favorite = item.favorite;
                    current.label = item.label;
                }
                return;
            }
        }
    }

    /**
     * The thumbnail strip's item width is known: the screen that maps playback onto the strip
     * takes the strip's full width, whatever kind it was made with.
     */
    @Override
    public void onChange(int thumbnailCount, int itemWidth) {
        // The total width is the count times the item width, so 12 thumbnails of 80 px give 960
        // px; the product is an int, and a source of neither class is left untouched.
        if (this.source instanceof BaseGalleryDetailFragment) {
            ((BaseGalleryDetailFragment) this.source).setMStripWidthPx(itemWidth * thumbnailCount);
        } else if (this.source instanceof VideoDetailFragment) {
            ((VideoDetailFragment) this.source).setThumbTotalWidth(itemWidth * thumbnailCount);
        }
    }
}
