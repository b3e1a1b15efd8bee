package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import gallery.photos.quickpic.album.R;

/**
 * Binding of activity_visual_media_detail: the container VisualMediaDetailActivity adds its
 * fragment to.
 */
public final class ActivityVisualMediaDetailBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout fragmentContainer;

    private ActivityVisualMediaDetailBinding(FrameLayout root) {
        this.root = root;
        this.fragmentContainer = root;
    }

    public static ActivityVisualMediaDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_visual_media_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ActivityVisualMediaDetailBinding((FrameLayout) view);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
