/*
 * Resource for a decoded drawable whose kind picks the path: 0 is a general drawable, and any
 * other value treats it as a GifDrawable whose frame loader and decoder are read directly. The
 * size estimate and recycling cast on that same value, so a non-zero kind must wrap a GifDrawable
 * or they fail. Recycling a GIF returns its bitmaps and arrays to the pools and clears the
 * loader's targets.
 */
package drawable.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.v_2;
import com.google.android.gms.internal.measurement.k3_2;

import gif.DelayTarget;
import gif.GifDrawable;
import gif.GifFrameLoader;

import gifdecoder.GifFrameDecoder;

import pool.ArrayPool;
import pool.BitmapPool;

public final class DrawableResourceImpl extends DrawableResource {
    public final int kind;

    public DrawableResourceImpl(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override // resource.Resource
    public final int getSize() {
        Drawable drawable = this.drawable;
        switch (this.kind) {
            // Estimated at four bytes per pixel, so a 100 by 50 drawable gives 20000. The floor of
            // 1 covers zero or unknown sizes: Drawable reports -1 for an unknown dimension, so
            // width -1 and height 10 give -40, which becomes 1.
            case 0:
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
            default:
                // GIF size adds the scratch int array at four bytes per entry, the raw data up to
                // its limit, the pixel byte array and the loader's first frame size.
                GifFrameLoader frameLoader = ((GifDrawable) drawable).state.frameLoader;
                GifFrameDecoder decoder = (GifFrameDecoder) frameLoader.gifDecoder;
                int dataSize = decoder.rawData.limit() + decoder.mainPixels.length;
                return decoder.mainScratch.length * 4 + dataSize + frameLoader.firstFrameSize;
        }
    }

    @Override // resource.Resource
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return this.drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override // resource.Initializable
    public final void initialize() {
        switch (this.kind) {
            // prepareToDraw lets the platform prepare the bitmap ahead of its first draw; in GIF
            // mode that bitmap is the loader's first frame.
            case 1:
                ((GifDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                // Other kinds pick the bitmap by runtime type, so a GifDrawable still gets its
                // first frame prepared and any other drawable type is left alone.
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else {
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                        return;
                    }
                    return;
                }
        }
    }

    @Override // resource.Resource
    public final void recycle() {
        switch (this.kind) {
            // General drawables are left untouched on recycle.
            case 0:
                return;
            default:
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                GifFrameLoader frameLoader = gifDrawable.state.frameLoader;
                frameLoader.callbacks.clear();
                Bitmap firstFrame = frameLoader.firstFrame;
                // The first frame goes back to the bitmap pool and the field is nulled so it
                // cannot be pooled twice.
                if (firstFrame != null) {
                    frameLoader.bitmapPool.put(firstFrame);
                    frameLoader.firstFrame = null;
                }
                frameLoader.isRunning = false;
                DelayTarget current = frameLoader.current;
                v_2 requestManager = frameLoader.requestManager;
                // Each of the current, next and pending targets is passed to the request manager's
                // l only if set and is then cleared, so a repeated recycle passes nothing again.
                if (current != null) {
                    requestManager.l(current);
                    frameLoader.current = null;
                }
                DelayTarget next = frameLoader.next;
                if (next != null) {
                    requestManager.l(next);
                    frameLoader.next = null;
                }
                DelayTarget pending = frameLoader.pendingTarget;
                if (pending != null) {
                    requestManager.l(pending);
                    frameLoader.pendingTarget = null;
                }
                GifFrameDecoder decoder = (GifFrameDecoder) frameLoader.gifDecoder;
                // Decoder byte and int arrays are offered to the array pool only when the
                // provider's C field holds one.
                decoder.header = null;
                byte[] pixels = decoder.mainPixels;
                k3_2 bitmapProvider = decoder.bitmapProvider;
                if (pixels != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.C;
                    if (arrayPool != null) {
                        arrayPool.put(pixels);
                    }
                }
                int[] scratch = decoder.mainScratch;
                if (scratch != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.C;
                    if (arrayPool != null) {
                        arrayPool.put(scratch);
                    }
                }
                Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool) bitmapProvider.B).put(previousImage);
                }
                decoder.previousImage = null;
                // rawData is nulled here, so getSize, which reads rawData.limit(), cannot be used
                // for this resource after recycle.
                decoder.rawData = null;
                decoder.firstFrameTransparent = null;
                byte[] block = decoder.block;
                if (block != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.C;
                    if (arrayPool != null) {
                        arrayPool.put(block);
                    }
                }
                frameLoader.isCleared = true;
                return;
        }
    }
}
