package album.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.lifecycle.k_2;

import callbacks.AlbumClickCallback;

import com.bumptech.glide.s_2;
import com.fenvaro.photos.gallery.common.lib.widget.SquareCornerImageView;

import gallery.photos.quickpic.album.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder for an album with a title, a count and four thumbnails. The Glide request is built
 * once per holder and kept in placeholderRequest so every bind can reuse it.
 */
public final class AlbumViewHolder2 extends androidx.recyclerview.widget.e_2 {

    public final s_2 placeholderRequest;
    public final AlbumClickCallback callback;
    public final ImageView thumbBottomLeft;
    public final TextView countView;
    public final ImageView thumbTopRight;
    public final ImageView thumbTopLeft;
    public final SquareCornerImageView thumbBottomRight;
    public final TextView titleView;
    public static final int NO_POSITION = 0;

    public AlbumViewHolder2(View itemView, AlbumClickCallback mCallback) {
        Intrinsics.checkNotNullParameter(mCallback, "mCallback");
        super(itemView);
        callback = mCallback;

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
        // Unlike the other three thumbnails, this one is cast to SquareCornerImageView, so the
        // layout must keep that view type at this id.
        thumbBottomRight = (SquareCornerImageView) findViewById6;

        // The click listener covers the whole row, not only the thumbnails.
        itemView.setOnClickListener(new ClickHandler(1, this));
        Context context = itemView.getContext();
        Object unused = k_2.a;
        Drawable drawable = d0.c_2.b(context, R.drawable.ic_photo_default);
        // The request is built from itemView, with ic_photo_default resolved from the row's own
        // context and passed in.
        Object frameRequest = ((s_2) ((s_2)
                com.bumptech.glide.b_2.g(itemView)
                .k()
                .h(drawable)
        ).b()).i();
        Intrinsics.checkNotNullExpressionValue(frameRequest, "frame(...)");
        placeholderRequest = (s_2) frameRequest;
    }
}
