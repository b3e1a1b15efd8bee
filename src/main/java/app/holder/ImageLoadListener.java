package app.holder;

/**
 * Both callbacks set the same flag, so imageLoaded does not tell which one fired.
 */
public final class ImageLoadListener implements y5.e_2 {
    public final MediaViewHolder owner;

    public ImageLoadListener(MediaViewHolder mediaViewHolder) {
        owner = mediaViewHolder;
    }

    @Override
    public final void a(Object obj) {
        android.graphics.drawable.Drawable drawable = (android.graphics.drawable.Drawable) obj;
        final MediaViewHolder mediaViewHolder = owner;
        mediaViewHolder.imageLoaded = true;
    }

    @Override
    public final void q() {
        owner.imageLoaded = true;
    }
}
