/*
 * Binds one album row in a RecyclerView. The constructor looks up the thumbnail, title and count
 * views once and builds one click listener and one long-click listener, which are reused on every
 * bind. bind attaches those listeners and writes the album's display name and total count. It then
 * either loads the cover item's image with Glide or clears the view back to a default drawable.
 * Last, it calls the empty onBindThumb hook, which subclasses can override.
 */
package app.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.detail3.MultiActionClickListener;

import app.media.clean.Album;
import app.media.clean.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ItemClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import androidx.core.content.ContextCompat;

import gallery.photos.quickpic.album.R;

public class AlbumViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView countView;
    public final ImageView thumbView;

    public final MultiActionClickListener clickListener;
    public final ItemLongClickListener longClickListener;

    public static final int ITEM_VIEW_TYPE = 0;

    public AlbumViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(listener, "listener");
        thumbView = itemView.findViewById(R.id.album_item_thumb);
        Intrinsics.checkNotNullExpressionValue(thumbView, "findViewById(...)");

        titleView = itemView.findViewById(R.id.album_item_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");

        countView = itemView.findViewById(R.id.album_item_count);
        Intrinsics.checkNotNullExpressionValue(countView, "findViewById(...)");

        // The long-click listener reads this holder's binding position when the event happens; the
        // click listener is given the same holder together with the item listener.
        clickListener = new MultiActionClickListener(listener, 2, this);
        longClickListener = new ItemLongClickListener(listener, this);
    }

    public final void bind(Album album, int position) {
        View appData = itemView;
        // The position is written as the view's tag on each bind, so a recycled view carries the
        // position of its latest binding.
        appData.setTag(position);
        appData.setOnClickListener(clickListener);
        appData.setOnLongClickListener(longClickListener);
        MediaItem cover = album.coverItem;
        ImageView thumb = thumbView;
        Context appContext = thumb.getContext();
        Drawable defaultDrawable = ContextCompat.getDrawable(appContext, R.drawable.ic_photo_default);
        // The default drawable also serves as the error image, shown if the cover load fails.
        BaseRequestOptions requestBuilder = Glide.with(thumb).asDrawable().error(defaultDrawable);
        Intrinsics.checkNotNullExpressionValue(requestBuilder, "error(...)");
        RequestBuilder glideRequest = (RequestBuilder) requestBuilder;
        TextView title = titleView;
        Context titleContext = title.getContext();
        Intrinsics.checkNotNullExpressionValue(titleContext, "getContext(...)");
        title.setText(album.getDisplayName(titleContext));
        String s = String.valueOf(album.getTotalCount());
        countView.setText(s);
        // With no cover item, any earlier request on the view is cleared and the default
        // drawable shows.
        if (cover != null) {
            // The signature adds the item's cache key to Glide's cache key, so a changed key
            // forces a fresh load even for the same URI; dontAnimate turns off Glide's transition
            // when a row is rebound.
            glideRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) glideRequest.load(cover.getUri()).centerCrop()).dontAnimate()).signature(cover.getCacheKey());
            glideRequest.into(thumb);
        } else {
            // Holders are recycled, so a request started for an earlier album could otherwise
            // still finish into this view after it shows a different album.
            Glide.with(thumb).clear(thumb);
            thumb.setImageDrawable(defaultDrawable);
        }
        // The hook runs on every bind, in both branches, after the thumbnail request has been
        // started or cleared.
        onBindThumb(album, defaultDrawable);
    }

    public void onBindThumb(Album album, Drawable errorDrawable) {
    }
}
