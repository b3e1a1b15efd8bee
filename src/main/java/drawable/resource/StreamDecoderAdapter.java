/*
 * Decodes animated WebP input through the platform ImageDecoder, taking a ByteBuffer when kind is
 * 0 and an InputStream otherwise. canDecode screens the input by its reported image type, and
 * decode builds an ImageDecoder source from it, so both methods must receive the same input type
 * for a given kind.
 */
package drawable.resource;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.ImageHeaderParser;

import imaging.ImageDecoderHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import loader.Options;
import loader.ResourceDecoder;

import pool.ArrayPool;

import resource.Resource;

import stream.StreamUtils;

public final class StreamDecoderAdapter implements ResourceDecoder {
    public final ImageDecoderHelper helper;
    public final int kind;

    public StreamDecoderAdapter(ImageDecoderHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final boolean canDecode(Object obj, Options options) throws IOException {
        int type = this.kind;
        boolean result = true;
        ImageDecoderHelper helper = this.helper;
        switch (type) {
            case 0:
                // Only ANIMATED_WEBP is accepted; every other type, unknown included, yields
                // false.
                if (com.bumptech.glide.c_2.t((List) helper.parsers, (ByteBuffer) obj) != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    result = false;
                }
                return result;
            default:
                if (com.bumptech.glide.c_2.u((ArrayPool) helper.arrayPool, (InputStream) obj, (List) helper.parsers) != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                    result = false;
                }
                return result;
        }
    }

    @Override
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
        int type = this.kind;
        ImageDecoderHelper helper = this.helper;
        switch (type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // getClass only forces a null check on helper; the decode call itself is static.
                helper.getClass();
                return ImageDecoderHelper.decode(ImageDecoder.createSource(byteBuffer), width, height, options);
            default:
                InputStream inputStream = (InputStream) obj;
                helper.getClass();
                // The stream is turned into a ByteBuffer first, so both kinds end in the same
                // buffer-based source.
                return ImageDecoderHelper.decode(ImageDecoder.createSource(StreamUtils.toByteBuffer(inputStream)), width, height, options);
        }
    }
}
