/*
 * A Glide request listener that records on its MediaViewHolder that an image load has finished.
 * Both callbacks set imageLoaded to true and return false, so Glide still applies the result or
 * the failure handling itself.
 */
package app.holder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    public final MediaViewHolder owner;

    public ImageLoadListener(MediaViewHolder mediaViewHolder) {
        owner = mediaViewHolder;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        android.graphics.drawable.Drawable drawable = (android.graphics.drawable.Drawable) obj;
        final MediaViewHolder mediaViewHolder = owner;
        mediaViewHolder.imageLoaded = true;
        // false lets Glide put the image into the view.
        return false;
    }

    /**
     * A failure also sets the flag. The flag therefore means that a load ended, not that it
     * succeeded.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        owner.imageLoaded = true;
        return false;
    }
}
