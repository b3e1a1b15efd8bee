/*
 * Holds the views of one album cell (a title, a count and four thumbnail slots) and sends clicks
 * on the cell to a ClickHandler with this holder. It also builds a Glide request template with a
 * placeholder, center crop and frame 0 for loading those thumbnails.
 */
package album.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import callbacks.ItemClickListener;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.common.lib.widget.SquareCornerImageView;

import gallery.photos.quickpic.album.R;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /**
     * Built once per holder so that each bind can reuse it; frame(0L) asks Glide for the frame at
     * 0 microseconds when the source is a video.
     */
    public final RequestBuilder placeholderRequest;
    public final ItemClickListener callback;
    public final ImageView thumbBottomLeft;
    public final TextView countView;
    public final ImageView thumbTopRight;
    public final ImageView thumbTopLeft;
    public final SquareCornerImageView thumbBottomRight;
    public final TextView titleView;
    public static final int NO_POSITION = 0;

    public AlbumViewHolder2(View itemView, ItemClickListener mCallback) {
        super(itemView);
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");
        callback = mCallback;

        // Each lookup is checked for null, so a layout without one of these ids throws at
        // construction rather than at bind time.
        View findViewById = itemView.findViewById(R.id.album_item_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        titleView = (TextView) findViewById;

        View findViewById2 = itemView.findViewById(R.id.album_item_count);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        countView = (TextView) findViewById2;

        View findViewById3 = itemView.findViewById(R.id.album_other_thumb_top_left);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        thumbTopLeft = (ImageView) findViewById3;

        View findViewById4 = itemView.findViewById(R.id.album_other_thumb_top_right);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        thumbTopRight = (ImageView) findViewById4;

        View findViewById5 = itemView.findViewById(R.id.album_other_thumb_bottom_left);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        thumbBottomLeft = (ImageView) findViewById5;

        View findViewById6 = itemView.findViewById(R.id.album_other_thumb_bottom_right);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        // Unlike the other slots, this one must be a SquareCornerImageView in the layout, or the
        // cast throws ClassCastException.
        thumbBottomRight = (SquareCornerImageView) findViewById6;

        // The whole cell is the click target, not the individual thumbnails.
        itemView.setOnClickListener(new ClickHandler(1, this));
        Context context = itemView.getContext();
        // The placeholder drawable is fetched once from the cell's context and shown until a
        // thumbnail loads.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_photo_default);
        Object frameRequest = ((RequestBuilder) ((RequestBuilder)
                com.bumptech.glide.Glide.with(itemView)
                .asDrawable()
                .placeholder(drawable)
        ).centerCrop()).frame(0L);
        Intrinsics.checkNotNullExpressionValue(frameRequest, "frame(...)");
        placeholderRequest = (RequestBuilder) frameRequest;
    }
}
