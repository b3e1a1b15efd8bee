/*
 * Gives every position two spans, so in the two-span grid each item fills a row.
 */
package app.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TimeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return 2;
    }
}
