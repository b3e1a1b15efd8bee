/*
 * A header view that inflates its layout into itself and binds a RoundPlayView cover plus title,
 * subtitle and count text views. The cover is marked as showing detail as soon as it is built.
 * setData copies a MediaItemEntity's fields into these views and, when the entity carries detail,
 * binds that detail to the cover and starts its playback.
 */
package app.browse;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import media.MediaItemEntity;

import com.fenvaro.photos.gallery.widget.RoundPlayView;

import gallery.photos.quickpic.album.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimeDetailHeader extends LinearLayout {

    public final RoundPlayView cover;

    public final AppCompatTextView title;

    public final AppCompatTextView subTitle;

    public final AppCompatTextView count;

    public TimeDetailHeader(Context context) {
        super(context, null, 0);

        // Passing this as the root attaches the layout's views as children of this LinearLayout,
        // so the returned view is this header.
        View view = inflate(context, R.layout.layout_time_detail_header, this);

        View findViewById = view.findViewById(R.id.iv_cover);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.cover = (RoundPlayView) findViewById;
        // The cover is marked as showing detail before any data is bound to it.
        cover.setMShowingDetail(true);

        View findViewById2 = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (AppCompatTextView) findViewById2;

        View findViewById3 = view.findViewById(R.id.tv_sub_title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subTitle = (AppCompatTextView) findViewById3;

        View findViewById4 = view.findViewById(R.id.tv_count);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.count = (AppCompatTextView) findViewById4;

        // As an ARGB color int, -1 is opaque white.
        title.setTextColor(-1);

        subTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.view_round_play_subtitle));
    }

    /**
     * These private setters are used only by setData.
     */
    private final void setShowingIndex(int index) {
        cover.setShowingIndex(index);
    }

    private final void setTitle(String title) {
        this.title.setText(title);
    }

    private final void setSubTitle(String subTitle) {
        this.subTitle.setText(subTitle);
    }

    private final void setCount(String count) {
        this.count.setText(count);
    }

    /**
     * Fields are mapped as they stand: id to the cover's showing index, path to the title,
     * title to the subtitle and mimeType to the count. A null field leaves that view's current
     * text unchanged.
     */
    public final void setData(MediaItemEntity timeDetailHeaderData) {
        Intrinsics.checkNotNullParameter(timeDetailHeaderData, "timeDetailHeaderData");
        // The id is applied unconditionally, unlike the text fields below.
        setShowingIndex(timeDetailHeaderData.id);
        if (timeDetailHeaderData.path != null) {
            setTitle(timeDetailHeaderData.path);
        }
        if (timeDetailHeaderData.title != null) {
            setSubTitle(timeDetailHeaderData.title);
        }
        if (timeDetailHeaderData.mimeType != null) {
            setCount(timeDetailHeaderData.mimeType);
        }
        // Without detail, the cover keeps whatever it was bound to before and no playback is
        // started.
        if (timeDetailHeaderData.detail != null) {
            cover.bind(timeDetailHeaderData.detail);
            cover.startPlayback(true);
        }
    }
}
