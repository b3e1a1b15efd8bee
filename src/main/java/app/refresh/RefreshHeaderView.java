/*
 * Shows a single centered line of text as a pull-to-refresh header and swaps its string as the
 * refresh layout reports state changes. The constructor builds and adds the text view, and
 * onStateChanged only changes which string it shows.
 */
package app.refresh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import gallery.photos.quickpic.album.R;

/**
 * The timeline's pull-to-refresh header: one line of text that follows the pull (pull, release,
 * refreshing).
 */
public final class RefreshHeaderView extends SimpleComponent implements RefreshHeader {
    public final TextView text;

    public RefreshHeaderView(Context context) {
        super(context, null, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        text.setText(R.string.photos_refresh_pull);
        // Converts 16dp to pixels for the screen's density, for example 32 px at density 2, and
        // uses it as top and bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.getResources().getDisplayMetrics());
        text.setPadding(0, padding, 0, padding);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state not matched below leaves the text unchanged, so the header keeps whatever it
        // showed last.
        if (newState == RefreshState.ReleaseToRefresh) {
            text.setText(R.string.photos_refresh_release);
        } else if (newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased) {
            text.setText(R.string.photos_refresh_loading);
        } else if (newState == RefreshState.PullDownToRefresh || newState == RefreshState.None) {
            text.setText(R.string.photos_refresh_pull);
        }
    }
}
