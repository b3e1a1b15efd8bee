package app.gallery.widget;

/**
 * Told by ScaleRecyclerView when a pinch passes its threshold: spreading the fingers (larger
 * items, fewer columns) or pinching them together (smaller items, more columns).
 */
public interface HeaderView {
    void onScaleLarger();

    void onScaleSmaller();
}
