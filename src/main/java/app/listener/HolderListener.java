package app.listener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

/**
 * What a grid adapter and its holders ask of the screen that owns them (GalleryListDelegate):
 * the Glide request that thumbnails are loaded with, and swipes on a row.
 */
public interface HolderListener {
    RequestBuilder<Drawable> getRequestBuilder();

    void onItemSwiped(int position);
}
