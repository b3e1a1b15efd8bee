package app.storage3;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.photos.gallery.base.ui.widget.VerticalSeekBar;

/**
 * Binding of layout_fast_scroll_bar, the content of RVFastScrollbar: the date label and the
 * vertical seek bar. The last constructor argument is the layout's number among the app's
 * bindings and is kept as given.
 */
public final class MergedViewBinding implements ViewBinding {
    public final RelativeLayout root;
    public final AppCompatTextView label;
    public final VerticalSeekBar seekBar;
    public final int kind;

    public MergedViewBinding(RelativeLayout root, AppCompatTextView label, VerticalSeekBar seekBar, int kind) {
        this.root = root;
        this.label = label;
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
