/*
 * Holds one final reference to the DismissFrameLayout passed at construction.
 */
package app.gallery.widget;

import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;

public final class DismissHolder {
    public final DismissFrameLayout layout;

    public DismissHolder(DismissFrameLayout layout) {
        this.layout = layout;
    }
}
