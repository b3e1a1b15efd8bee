package imageload;

import android.graphics.Bitmap;

/**
 * Receives a bitmap that is ready to show; null when there is none.
 */
public interface BitmapReadyCallback {
    void onBitmapReady(Bitmap bitmap);
}
