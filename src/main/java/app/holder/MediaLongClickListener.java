/*
 * Sends a long press on a media cell to the holder's delegate, together with the holder's current
 * adapter position. The delegate is reached by casting the holder's holdListener to
 * GalleryListDelegate.
 */
package app.holder;

import android.view.View;

import app.decoration.GalleryListDelegate;
import app.listener.HolderListener;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaViewHolder owner;

    public MediaLongClickListener(MediaViewHolder mediaViewHolder) {
        owner = mediaViewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        MediaViewHolder mediaViewHolder = owner;
        Intrinsics.checkNotNullParameter(mediaViewHolder, "this$0");
        if (v != null) {
            // The position is passed on without a check. If the holder is not bound, the delegate
            // receives RecyclerView.NO_POSITION.
            final int position = mediaViewHolder.getBindingAdapterPosition();
            final HolderListener holdListener = mediaViewHolder.holdListener;
            // This cast throws ClassCastException if the holder's listener is any HolderListener
            // other than a GalleryListDelegate.
            final GalleryListDelegate galleryListDelegate = (GalleryListDelegate) holdListener;
            galleryListDelegate.onItemLongPress(v, position);
            // A handled long press is consumed, so the click handler does not also fire.
            return true;
        }
        // With no view there is nothing to report, so the press is not consumed and normal
        // handling continues.
        return false;
    }
}
