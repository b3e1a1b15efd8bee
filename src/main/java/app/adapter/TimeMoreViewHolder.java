/*
 * Binds the more row: a subtitle with the item count, up to three centre-cropped previews loaded
 * with Glide, and a click on the whole row handled by a ClickHandler that holds the adapter.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.clean.MediaItem;
import app.media.clean.TimeItem;

import com.bumptech.glide.RequestBuilder;

import album.view.ClickHandler;
import kotlin.jvm.internal.Intrinsics;

public final class TimeMoreViewHolder extends TimeViewHolder {
    public final TextView subTitleView;
    public final ImageView moreImage1;
    public final ImageView moreImage2;
    public final ImageView moreImage3;

    public TimeMoreViewHolder(TimeAdapter adapter, View view) {
        super(view);
        View subTitle = view.findViewById(gallery.photos.quickpic.album.R.id.tv_sub_title);
        Intrinsics.checkNotNullExpressionValue(subTitle, "findViewById(...)");
        subTitleView = (TextView) subTitle;
        View image1 = view.findViewById(gallery.photos.quickpic.album.R.id.time_more_image1);
        Intrinsics.checkNotNullExpressionValue(image1, "findViewById(...)");
        moreImage1 = (ImageView) image1;
        View image2 = view.findViewById(gallery.photos.quickpic.album.R.id.time_more_image2);
        Intrinsics.checkNotNullExpressionValue(image2, "findViewById(...)");
        moreImage2 = (ImageView) image2;

        View image3 = view.findViewById(gallery.photos.quickpic.album.R.id.time_more_image3);
        Intrinsics.checkNotNullExpressionValue(image3, "findViewById(...)");
        moreImage3 = (ImageView) image3;
        // The listener is set once per holder and holds the adapter, not the bound item, so it
        // stays the same from one bind to the next.
        view.setOnClickListener(new ClickHandler(21, adapter));
    }

    @Override
    public void bind(TimeItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        TextView subTitle = subTitleView;
        // The subtitle formats the size of items; for example, 7 media items give the
        // more_story_count text filled with 7.
        String countText = subTitle.getContext().getString(gallery.photos.quickpic.album.R.string.more_story_count, item.items.size());
        subTitle.setText(countText);
        // One centre-cropping Glide builder, made from this row's context, serves all the preview
        // loads.
        RequestBuilder requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(itemView.getContext()).asDrawable().centerCrop();
        Intrinsics.checkNotNullExpressionValue(requestBuilder, "centerCrop(...)");
        // fill the previews from the last image view backwards, stop after three
        int index = 0;
        // Items fill the views in reverse: item 0 goes to image3, item 1 to image2 and item 2 to
        // image1, and a fourth item ends the method. With two items, image1 is not loaded and
        // keeps whatever a previous bind put there.
        for (Object element : item.items) {
            MediaItem mediaItem = (MediaItem) element;
            if (index == 0) {
                requestBuilder.load(mediaItem.getUri()).into(moreImage3);
            } else if (index == 1) {
                requestBuilder.load(mediaItem.getUri()).into(moreImage2);
            } else if (index == 2) {
                requestBuilder.load(mediaItem.getUri()).into(moreImage1);
            } else {
                return;
            }
            index++;
        }

    }

    public static final int INITIAL_FLAG = 0;
}
