package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import gallery.photos.quickpic.album.R;

/**
 * Binding of holder_media_item_select, the selection overlay that a timeline cell inflates from
 * its ViewStub: the zoom button that opens the item, the check mark and the dimming overlay.
 */
public final class SelectBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView clickTarget;
    public final AppCompatImageView check;
    public final View overlay;

    public SelectBinding(FrameLayout root, AppCompatImageView clickTarget, AppCompatImageView check, View overlay) {
        this.root = root;
        this.clickTarget = clickTarget;
        this.check = check;
        this.overlay = overlay;
    }

    public static SelectBinding bind(View view) {
        AppCompatImageView clickTarget = view.findViewById(R.id.zoom_icon);
        AppCompatImageView check = view.findViewById(R.id.select_check);
        View overlay = view.findViewById(R.id.select_overlay);
        return new SelectBinding((FrameLayout) view, clickTarget, check, overlay);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
