/*
 * Keeps the views of one timeline video cell so callers need no lookups: the constructor stores
 * each view in a final field, and getRoot gives back the square frame as the binding's root.
 */
package views;

import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.photos.gallery.base.ui.widget.SquareFrameLayout;

/**
 * Binding of holder_media_item_video_2, a video cell of the timeline.
 */
public final class DetailViewBinding implements ViewBinding {
    public final SquareFrameLayout root;
    public final AppCompatImageView favorite;
    public final AppCompatImageView image;
    /**
     * A ViewStub inflates its layout only once inflate is called on it or it is made visible.
     */
    public final ViewStub stub;
    public final AppCompatTextView duration;

    public DetailViewBinding(SquareFrameLayout root, AppCompatImageView favorite, AppCompatImageView image, ViewStub stub, AppCompatTextView duration) {
        this.root = root;
        this.favorite = favorite;
        this.image = image;
        this.stub = stub;
        this.duration = duration;
    }

    @Override
    public SquareFrameLayout getRoot() {
        return root;
    }
}
