/*
 * Picker grid adapter that adds more row kinds on top of MediaAdapter. getItemViewType maps
 * HeaderItem rows to type 9 and PlaceholderMediaItem rows to 19, and leaves every other row to the
 * base class. onCreateViewHolder turns each type into a layout and a holder wired with the
 * delegate listener and the click listener. Types it does not know go back to MediaAdapter.
 * Binding itself is done entirely by the base adapter, so these holders only differ in layout and
 * in the listeners they receive.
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

public final class MediaSelectAdapter extends MediaAdapter {
    public final LayoutInflater inflater3;
    public final HolderListener holderListener3;
    public final HolderListener clickListener;
    public final Function0 owner;

    public MediaSelectAdapter(LayoutInflater inflater, ImageLoadOptions differListener, GalleryListDelegate mediaHolderListener, HolderListener clickListener, Function0 owner2) {
        super(inflater, differListener, mediaHolderListener);
        // Only differListener and mediaHolderListener are null-checked here. The inflater, the
        // click listener and owner are stored as given.
        Intrinsics.checkNotNullParameter(differListener, "differListener");
        Intrinsics.checkNotNullParameter(mediaHolderListener, "mediaHolderListener");
        this.inflater3 = inflater;
        this.holderListener3 = mediaHolderListener;
        this.clickListener = clickListener;
        this.owner = owner2;
    }

    @Override
    public final int getItemViewType(int position) {
        // A HeaderItem is checked before a placeholder. For example, a header row reports 9, which
        // onCreateViewHolder turns into the camera layout, and a placeholder reports 19, which
        // becomes the add-more cell.
        ListItem item = getItemAt(position);
        if (item instanceof HeaderItem) {
            return 9;
        }
        return item instanceof PlaceholderMediaItem ? 19 : super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The looked-up item is discarded, so binding behaves exactly as in MediaAdapter.
        getItemAt(position);
        super.onBindViewHolder(holder, position);
    }

    // View types: 5 video, 6 image, 9 camera, 10 sample, 19 add more
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        RecyclerView.ViewHolder holder2;
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        HolderListener holderListener = this.holderListener3;
        final HolderListener clickListener = this.clickListener;
        LayoutInflater layoutInflater = this.inflater3;

        // Types 5, 6 and 10 all build a VideoViewHolder with both listeners and differ only in
        // layout. Types 9 and 19 both build an AddMoreViewHolder, but 19 receives this adapter
        // while 9 receives only the click listener.
        if (viewType != 5) {
            if (viewType != 6) {
                if (viewType != 9) {
                    if (viewType != 10) {
                        if (viewType != 19) {
                            // Any other type, such as one reported by
                            // MediaAdapter.getItemViewType, is created by the base adapter.
                            holder2 = super.onCreateViewHolder(recyclerView, viewType);
                        } else {
                            View v = layoutInflater.inflate(R.layout.holder_add_more_item, recyclerView, false);
                            Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
                            holder2 = new AddMoreViewHolder(this, v);
                        }
                    } else {
                        View v = layoutInflater.inflate(R.layout.holder_select_sample, recyclerView, false);
                        Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
                        holder2 = new VideoViewHolder(v, holderListener, clickListener);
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
            View v = layoutInflater.inflate(R.layout.holder_select_item_video, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue(v, "inflate(...)");
            holder2 = new VideoViewHolder(v, holderListener, clickListener);
        }
        return holder2;
    }
}
