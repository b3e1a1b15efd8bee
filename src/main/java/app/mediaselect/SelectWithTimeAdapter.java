/*
 * Grid adapter for the time-slot selection screen. It follows the same type mapping as
 * MediaSelectAdapter: headers become type 9 (camera cell) and placeholders become 19 (add-more
 * cell). It has no sample type, and videos use the with-time layout. Both listener arguments are
 * GalleryListDelegate instances. The second one is stored as the click listener handed to every
 * holder this class creates, while binding stays with MediaAdapter.
 */
package app.mediaselect;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gallery.photos.quickpic.album.R;

import app.media.clean.HeaderItem;
import app.media.clean.ListItem;
import app.media.clean.PlaceholderMediaItem;

import app.video.view.ImageLoadOptions;
import app.decoration.GalleryListDelegate;
import app.gallery.media.MediaAdapter;
import app.photos.ui.AddMoreViewHolder;

import app.holder.VideoViewHolder;

import app.listener.HolderListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SelectWithTimeAdapter extends MediaAdapter {
    public final LayoutInflater inflater4;
    public final HolderListener holderListener4;
    public final HolderListener clickListener;
    public final Function0 owner;

    /**
     * mediaHolderListener goes to the base adapter and is also kept as holderListener4 for holders
     * built here. galleryListDelegate becomes the click listener.
     */
    public SelectWithTimeAdapter(LayoutInflater inflater, ImageLoadOptions differListener, GalleryListDelegate mediaHolderListener, GalleryListDelegate galleryListDelegate, Function0 owner2) {
        super(inflater, differListener, mediaHolderListener);
        Intrinsics.checkNotNullParameter(differListener, "differListener");
        Intrinsics.checkNotNullParameter(mediaHolderListener, "mediaHolderListener");
        this.inflater4 = inflater;
        this.holderListener4 = mediaHolderListener;
        this.clickListener = galleryListDelegate;
        this.owner = owner2;
    }

    @Override
    public final int getItemViewType(int position) {
        // A header row reports 9 and a placeholder row reports 19. Every other row keeps whatever
        // type MediaAdapter assigns, which then drives the layout choice in onCreateViewHolder.
        ListItem item = getItemAt(position);
        if (item instanceof HeaderItem) {
            return 9;
        }
        if (item instanceof PlaceholderMediaItem) {
            return 19;
        }
        return super.getItemViewType(position);
    }

    // View types: 5 video, 6 image, 9 camera, 19 add more
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        RecyclerView.ViewHolder holder2;
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        HolderListener holderListener = this.holderListener4;
        final HolderListener clickListener = this.clickListener;
        LayoutInflater layoutInflater = this.inflater4;

        // Video (5) and image (6) share VideoViewHolder and differ only in layout. Camera (9) and
        // add-more (19) share AddMoreViewHolder, but only 19 receives this adapter.
        if (viewType != 5) {
            if (viewType != 6) {
                if (viewType != 9) {
                    if (viewType != 19) {
                        // Unknown types, including any extra ones MediaAdapter reports, are built
                        // by the base adapter.
                        holder2 = super.onCreateViewHolder(recyclerView, viewType);
                    } else {
                        View v = layoutInflater.inflate(R.layout.holder_add_more_item, recyclerView, false);
                        Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
                        holder2 = new AddMoreViewHolder(this, v);
                    }
                } else {
                    View v = layoutInflater.inflate(R.layout.holder_select_camera, recyclerView, false);
                    Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
                    holder2 = new AddMoreViewHolder(v, clickListener);
                }
            } else {
                View v = layoutInflater.inflate(R.layout.holder_select_item_image, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
                holder2 = new VideoViewHolder(v, holderListener, clickListener);
            }
        } else {
            View v = layoutInflater.inflate(R.layout.holder_select_with_time_video, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
            holder2 = new VideoViewHolder(v, holderListener, clickListener);
        }
        return holder2;
    }
}
