package app.detail;

import android.graphics.drawable.Drawable;

import load.LoadListener;
import app.media.clean.MediaItem;

public final class ImageLoadListener implements LoadListener {
    public final DetailItemFragment owner;
    public final MediaItem media;

    public ImageLoadListener(DetailItemFragment owner, MediaItem media) {
        this.owner = owner;
        this.media = media;
    }

    /**
     * Success and failure both refresh the item, so the pager updates even when loading fails.
     * With no pager controller attached, both results are dropped.
     */
    @Override // load.LoadListener
    public final void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        DetailController detailController = this.owner.pagerCallback;
        if (detailController != null) {
            detailController.refreshMediaItem(this.media);
        }
    }

    @Override // load.LoadListener
    public final void onLoadFailed() {
        DetailController detailController = this.owner.pagerCallback;
        if (detailController != null) {
            detailController.refreshMediaItem(this.media);
        }
    }
}
