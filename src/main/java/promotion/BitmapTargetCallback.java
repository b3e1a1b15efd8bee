/*
 * Image-load callback that puts a loaded bitmap into the held image view through either of its two
 * callback interfaces. A null bitmap leaves the view unchanged.
 */
package promotion;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import imageload.BitmapCallback;
import imageload.BitmapReadyCallback;

import promotion.dialog.RateDialogFragment;

public final class BitmapTargetCallback implements BitmapCallback, BitmapReadyCallback {
    public final int type;
    public final AppCompatImageView imageView;

    public BitmapTargetCallback(AppCompatImageView imageView, int type) {
        this.type = type;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        AppCompatImageView view = this.imageView;
        // Every branch, for type 0, type 2 and any other value, does the same null check and set;
        // the default branch also reads RateDialogFragment.DEFAULT_RATING into a local first.
        switch (this.type) {
            case 0:
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
                break;
            default:
                int b0 = RateDialogFragment.DEFAULT_RATING;
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
                break;
            case 2:
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
                break;
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        AppCompatImageView view = this.imageView;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
