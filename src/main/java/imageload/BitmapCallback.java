package imageload;

import android.graphics.Bitmap;

/**
 * Receives a bitmap once it has loaded; null when loading failed.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
