/*
 * Builds the info panel binding from an inflated view. bind looks up each required child in a
 * fixed order, and the private constructor makes bind the only way to get an instance. Either all
 * six children are present or it throws; it never returns a partial binding.
 */
package bottompanel;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;

import gallery.photos.quickpic.album.R;

/**
 * Binding of layout_detail_drag_bottom, the viewer's info panel (included as drag_bottom_layout in
 * the photo and video pages).
 */
public final class PanelBinding implements ViewBinding {
    /**
     * The view handed to bind, which must itself be a RelativeLayout or the cast in bind fails.
     */
    public final RelativeLayout root;
    public final RelativeLayout panel;
    /**
     * Filled from the detail_drag_add_label id.
     */
    public final AppCompatTextView detailDragItemLabel;
    public final MarqueeTextView detailDragItemName;
    public final MarqueeTextView detailDragItemPath;
    public final AppCompatTextView detailDragItemDate;
    public final AppCompatTextView detailDragItemSize;

    /**
     * Private so that every instance comes from bind, whose checks guarantee that no field is
     * null.
     */
    private PanelBinding(RelativeLayout root, RelativeLayout panel, AppCompatTextView label, MarqueeTextView name,
            MarqueeTextView path, AppCompatTextView date, AppCompatTextView size) {
        this.root = root;
        this.panel = panel;
        this.detailDragItemLabel = label;
        this.detailDragItemName = name;
        this.detailDragItemPath = path;
        this.detailDragItemDate = date;
        this.detailDragItemSize = size;
    }

    public static PanelBinding bind(View view) {
        // id always holds the id being looked up, so the exception can name the view that was not
        // found.
        int id = R.id.detail_drag_panel;
        RelativeLayout panel = ViewBindings.findChildViewById(view, id);
        if (panel != null) {
            // Each id is set before its lookup, so after a failure id still names the missing
            // child. For example, if the panel and label are found but the name is missing, id is
            // detail_drag_item_name when the throw is reached.
            id = R.id.detail_drag_add_label;
            AppCompatTextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {
                id = R.id.detail_drag_item_name;
                MarqueeTextView name = ViewBindings.findChildViewById(view, id);
                if (name != null) {
                    id = R.id.detail_drag_item_path;
                    MarqueeTextView path = ViewBindings.findChildViewById(view, id);
                    if (path != null) {
                        id = R.id.detail_drag_item_date;
                        AppCompatTextView date = ViewBindings.findChildViewById(view, id);
                        if (date != null) {
                            id = R.id.detail_drag_item_size;
                            AppCompatTextView size = ViewBindings.findChildViewById(view, id);
                            if (size != null) {
                                return new PanelBinding((RelativeLayout) view, panel, label, name, path, date, size);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and it names only the first missing view even
        // if later ones are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The return type is narrowed to RelativeLayout, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
