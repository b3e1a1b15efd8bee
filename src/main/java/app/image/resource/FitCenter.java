/*
 * Bitmap transformation that delegates resizing to TransformationUtils.fitCenter and identifies
 * itself to the disk cache by a fixed byte string, so all instances are interchangeable as cache
 * keys.
 */
package app.image.resource;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import app.image.load.Key;
import app.image.pool.BitmapPool;

public final class FitCenter extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the fixed identifier is hashed, because the class has no fields that could change
        // its output.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int width, int height) {
        return TransformationUtils.fitCenter(pool, bitmap, width, height);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenter;
    }

    @Override
    public final int hashCode() {
        // A constant keeps every instance hashing alike, as equals treats every FitCenter as
        // equal.
        return 1572326941;
    }
}
