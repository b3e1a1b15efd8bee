package db;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of photos_item_time_line_title, a timeline date header. The last constructor argument
 * is the layout's number among the app's bindings and is kept as given.
 */
public final class HeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView checkBox;
    public final TextView title;
    public final int kind;

    public HeaderBinding(LinearLayout root, AppCompatImageView checkBox, TextView title, int kind) {
        this.root = root;
        this.checkBox = checkBox;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
