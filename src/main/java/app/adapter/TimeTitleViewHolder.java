package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.media.clean.TimeItem;

public final class TimeTitleViewHolder extends TimeViewHolder {
    public final TextView titleView;

    public TimeTitleViewHolder(View view) {
        super(view);
        View title = view.findViewById(gallery.photos.quickpic.album.R.id.time_title_txt);
        qf.c_2.h(title, "findViewById(...)");
        titleView = (TextView) title;
    }

    @Override
    public void bind(TimeItem item) {
        qf.c_2.i(item, "item");
        int type = item.type;
        if (type == 5) {
            int resId = gallery.photos.quickpic.album.R.string.cgallery_story;
            titleView.setText(resId);
        }

    }
}
