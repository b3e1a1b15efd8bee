/*
 * Holds the selection bar as a ViewBinding whose root is the bar itself; no child views are kept,
 * so getRoot is the only way in.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.photos.gallery.common.lib.widget.SelectBottomControlBar;

/**
 * Binding of the selection bottom bar inside fragment_gallery_photos.
 */
public final class BottomBarBinding implements ViewBinding {
    public final SelectBottomControlBar root;

    public BottomBarBinding(SelectBottomControlBar root) {
        this.root = root;
    }

    @Override
    public SelectBottomControlBar getRoot() {
        return root;
    }
}
