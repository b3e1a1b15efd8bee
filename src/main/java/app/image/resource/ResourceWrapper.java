/*
 * Wraps one decoded value behind the Resource interface, with an int kind choosing how get,
 * getSize, recycle and getResourceClass treat it. Kind 0 holds a Bitmap, 1 a byte array and 2 an
 * AnimatedImageDrawable. The File constructor uses kind 3, which falls to the default branch of
 * every switch.
 */
package app.image.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import app.base.DbQuery;
import indent.Resource;
import stream.util.Util;

public final class ResourceWrapper implements Resource {
    /**
     * Set once. Each switch relies on it matching the runtime type of value, or its cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object value;

    public ResourceWrapper(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    public ResourceWrapper(byte[] bytes) {
        this.kind = 1;
        DbQuery.checkNotNull(bytes);
        this.value = bytes;
    }

    public ResourceWrapper(File file) {
        this.kind = 3;
        DbQuery.checkNotNull(file);
        this.value = file;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (Bitmap) this.value;
            case 1:
                return (byte[]) this.value;
            case 2:
                return (AnimatedImageDrawable) this.value;
            default:
                return this.value;
        }
    }

    @Override
    public final void recycle() {
        // Only animated drawables have something to release here: they are stopped and their
        // callbacks cleared. Every other kind needs nothing done.
        switch (this.kind) {
            case 2:
                ((AnimatedImageDrawable) this.value).stop();
                ((AnimatedImageDrawable) this.value).clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) this.value;
                return Util.getBitmapByteSize(bitmap);
            case 1:
                return ((byte[]) this.value).length;
            case 2:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.value;
                // Estimates two full frames at four bytes per pixel, since config is always
                // ARGB_8888. A 100 by 50 drawable gives 5000 pixels times 4 times 2, which is
                // 40000.
                int pixelCount = animatedImageDrawable.getIntrinsicWidth() * animatedImageDrawable.getIntrinsicHeight();
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                char[] hexChars = Util.HEX_CHAR_ARRAY;
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                int bytesPerPixel = config == Bitmap.Config.ALPHA_8 ? 1 : config == Bitmap.Config.RGB_565 ? 2 : config == Bitmap.Config.ARGB_4444 ? 2 : config == Bitmap.Config.RGBA_F16 ? 8 : 4;
                return bytesPerPixel * pixelCount * 2;
            default:
                // Any other kind, such as a wrapped File, counts as one unit of size.
                return 1;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
            case 2:
                return Drawable.class;
            default:
                // Falls back to the value's runtime class, so a File wrapper reports File or the
                // subclass it actually holds.
                return this.value.getClass();
        }
    }
}
