/*
 * Keeps an image folder path, a map of ImageAsset entries and an optional application context, and
 * swaps the bitmap of one entry by name. Every bitmap swap runs under a single static lock, so
 * updates from all instances are serialized.
 */
package animation.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

import animation.ImageAsset;

public final class ImageAssetManager {
    public static final Object LOCK = new Object();
    public final Context context;
    public final String imagesFolder;
    public final Map imageAssets;

    public ImageAssetManager(Drawable.Callback callback, String str, Map map) {
        // A non-empty folder without a trailing slash gets one added, e.g. "images" becomes
        // "images/"; null values and values already ending in '/' are stored unchanged.
        if (!TextUtils.isEmpty(str) && str.charAt(str.length() - 1) != '/') {
            this.imagesFolder = str.concat("/");
        } else {
            this.imagesFolder = str;
        }
        this.imageAssets = map;
        // The context is taken only when the callback is a View, and then as its application
        // context; any other callback, including null, leaves it null.
        if (!(callback instanceof View)) {
            this.context = null;
        } else {
            this.context = ((View) callback).getContext().getApplicationContext();
        }
    }

    /**
     * Map.get returns null for a name with no entry, so the assignment then throws instead of
     * adding an asset.
     */
    public final void updateBitmap(String str, Bitmap bitmap) {
        synchronized (LOCK) {
            ((ImageAsset) this.imageAssets.get(str)).bitmap = bitmap;
        }
    }
}
