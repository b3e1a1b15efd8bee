package app.adapter;

import app.gallery.scroll.f0_2;

/**
 * Every position takes 2 spans, which is a full row in the two-column grid.
 */
public final class TimeSpanSizeLookup extends f0_2 {
    @Override
    public int c(int position) {
        return 2;
    }
}
