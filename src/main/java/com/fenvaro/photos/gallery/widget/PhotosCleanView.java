/*
 * A card that shows one clean category. The constructor inflates the card layout, takes its icon
 * and title from styled attributes and installs a click handler. bind(CleanItem) then fills in
 * either the size and a tip with the count in bold, or the not-found state. It ends by rebuilding
 * the thumbnail row from the item's media list, loading each thumbnail with Glide.
 */
package com.fenvaro.photos.gallery.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import contracts.ClickListener;

import gallery.photos.quickpic.album.R;

import app.media.clean.CleanItem;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.storage2.ThemeAttrs;

import album.view.ClickHandler;

public final class PhotosCleanView extends FrameLayout {
    public static final int DEFAULT_MODE = 0;

    /**
     * The item from the last bind call, null until bind first runs.
     */
    public CleanItem cleanData;
    public final LayoutInflater inflater;
    /**
     * Held for callers through getMListener and setMListener.
     */
    public ClickListener listener;
    public final LinearLayout mediaListView;
    public final View emptyView;
    public final TextView sizeView;
    public final TextView subtitleView;

    public PhotosCleanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        inflater = LayoutInflater.from(context);
        // Inflated without a parent and attached by addView below, so the whole layout becomes one
        // child of this FrameLayout.
        View inflate = inflater.inflate(R.layout.photos_clean_view, null);
        View findViewById1 = inflate.findViewById(R.id.clean_image);
        Intrinsics.checkNotNullExpressionValue(findViewById1, "findViewById(...)");
        ImageView imageView = (ImageView) findViewById1;
        View findViewById2 = inflate.findViewById(R.id.clean_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        TextView textView = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.clean_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        subtitleView = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.clean_size);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        sizeView = (TextView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.clean_media_list);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        mediaListView = (LinearLayout) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.clean_not_found);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        emptyView = findViewById6;
        addView(inflate);
        // Entries 0 and 1 of ThemeAttrs.attrIds are read as the icon drawable and the title text.
        // The TypedArray is recycled once both have been read.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, ThemeAttrs.attrIds, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // If the attribute is unset, the image keeps whatever the layout gave it.
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
        textView.setText(obtainStyledAttributes.getString(1));
        obtainStyledAttributes.recycle();
        setOnClickListener(new ClickHandler(24, this));
    }

    public final void bind(CleanItem cleanItem) {
        cleanData = cleanItem;
        // A zero total shows the not-found view and hides the size and subtitle (GONE, 8).
        // Otherwise the not-found view is made INVISIBLE (4), so it still keeps its space.
        if (cleanItem.totalFileSize != ((long) 0)) {
            sizeView.setText(cleanItem.fileSizeStr + cleanItem.unit);
            sizeView.setVisibility(0);
            emptyView.setVisibility(4);
            // Images plus videos, e.g. 3 images and 2 videos give a count of 5.
            int count = cleanItem.imageSize + cleanItem.videoSize;
            // itemId 5, 3 and 2 choose the recycler, over-sized and screenshot tips. Any other id
            // falls back to the download tip. The count is formatted into each one.
            String string = cleanItem.itemId != 5 ? cleanItem.itemId != 3 ? cleanItem.itemId != 2 ? getContext().getString(R.string.clean_download_tips, Integer.valueOf(count)) : getContext().getString(R.string.clean_screen_tips, Integer.valueOf(count)) : getContext().getString(R.string.clean_over_sized_tips, Integer.valueOf(count)) : getContext().getString(R.string.clean_recycler_tips, Integer.valueOf(count));
            Intrinsics.checkNotNull(string);
            String valueOf = String.valueOf(count);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
            // Bold the count inside the tip text
            int indexOf = StringsKt.indexOf((CharSequence) string, valueOf, 0, false);
            int length = valueOf.length() + indexOf;
            if (indexOf < 0) {
                indexOf = 0;
            }
            spannableString.setSpan(new StyleSpan(1), indexOf, length, 18);
            subtitleView.setText(spannableString);
            subtitleView.setVisibility(0);
        } else {
            emptyView.setVisibility(0);
            sizeView.setVisibility(8);
            subtitleView.setVisibility(8);
        }
        // Cleared on every bind so that earlier thumbnails do not pile up when the card is bound
        // again.
        mediaListView.removeAllViews();
        for (MediaItem mediaItem : (ArrayList<MediaItem>) cleanItem.mediaList) {
            View inflate = inflater.inflate(R.layout.holder_clean_children, null, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.clean_children_image);
            // wrap_content in both directions, with an 18 start margin and a 44 bottom margin in
            // pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMarginStart(18);
            layoutParams.bottomMargin = 44;
            inflate.setLayoutParams(layoutParams);
            View findViewById = inflate.findViewById(R.id.cgallery_video_icon);
            mediaListView.addView(inflate);
            Intrinsics.checkNotNull(findViewById);
            // The video overlay shows only for VideoItem entries and is GONE for all others.
            findViewById.setVisibility(mediaItem instanceof VideoItem ? 0 : 8);
            ((RequestBuilder) Glide.with(getContext()).asBitmap().load(mediaItem.path).centerCrop()).into(imageView);
        }
        // Asks for a redraw now that the texts and children have changed.
        invalidate();
    }

    public final ClickListener getMListener() {
        return listener;
    }

    public final void setMListener(ClickListener clickListener) {
        listener = clickListener;
    }
}
