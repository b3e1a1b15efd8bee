/*
 * Holds a title row: it finds the title text view once and, on bind, sets the story string for
 * items of type 5.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.media.clean.TimeItem;
import kotlin.jvm.internal.Intrinsics;

public final class TimeTitleViewHolder extends TimeViewHolder {
    public final TextView titleView;

    public TimeTitleViewHolder(View view) {
        super(view);
        View title = view.findViewById(gallery.photos.quickpic.album.R.id.time_title_txt);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        titleView = (TextView) title;
    }

    @Override
    public void bind(TimeItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int type = item.type;
        // Other types leave the text unchanged; TimeAdapter creates this holder only for view type
        // 5.
        if (type == 5) {
            int resId = gallery.photos.quickpic.album.R.string.cgallery_story;
            titleView.setText(resId);
        }

    }
}
