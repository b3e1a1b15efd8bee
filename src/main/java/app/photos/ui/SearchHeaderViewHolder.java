/*
 * Holds the search header row and looks up its media count text and search button once, at
 * creation. The button gets ClickListener kind 1, whose click only performs null checks and reads
 * this class's FLAGS.
 */
package app.photos.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import gallery.photos.quickpic.album.R;

public final class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
    public static final int FLAGS;

    static {
        FLAGS = 0;
    }

    public SearchHeaderViewHolder(PhotoGroupAdapter photoGroupAdapter, View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tv_media_count);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView mediaCountView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.btn_search);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        ((TextView) findViewById2).setOnClickListener(new ClickListener(photoGroupAdapter, 1));
    }
}
