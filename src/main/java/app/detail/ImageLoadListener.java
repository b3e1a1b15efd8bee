/*
 * Glide listener for one media item in a DetailItemFragment: on both success and failure it asks
 * the fragment's pager controller, when attached, to refresh that item.
 */
package app.detail;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.media.clean.MediaItem;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final DetailItemFragment owner;
    public final MediaItem media;

    public ImageLoadListener(DetailItemFragment owner, MediaItem media) {
        this.owner = owner;
        this.media = media;
    }

    /**
     * Returning false leaves the result to Glide, which still sets the drawable on the target. The
     * drawable itself is not used here.
     */
    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        DetailController detailController = this.owner.pagerCallback;
        if (detailController != null) {
            detailController.refreshMediaItem(this.media);
        }
        return false;
    }

    /**
     * Failure refreshes the item the same way. Returning false lets Glide run the target's own
     * failure handling.
     */
    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        DetailController detailController = this.owner.pagerCallback;
        if (detailController != null) {
            detailController.refreshMediaItem(this.media);
        }
        return false;
    }
}
