/*
 * Reads variable-length big-endian integers, where the highest set bit of the first byte gives the
 * byte count, 1 to 8, using an 8-byte buffer. position and length carry state between the first
 * byte and the rest. The other two constructors reuse the same fields: one builds a key-mixed
 * 256-byte table, the other wraps a caller's array.
 */
package stream.util;

import com.google.android.gms.internal.ads.b0_2;
import com.google.android.gms.internal.ads.u;

import java.io.IOException;

public final class VarintReader {
    /**
     * masks[i] tests the bit that marks a length of i + 1 bytes.
     */
    public static final long[] masks = {128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer;
    public int position = 0;
    public int length = 0;

    public VarintReader() {
        this.buffer = new byte[8];
    }

    /**
     * With removeMask, the length marker bit is cleared before the remaining bytes are shifted in.
     * Bytes [65, 35] with length 2 give (65 & ~64) << 8 | 35 = 291, or 16675 without removeMask.
     */
    public static long decodeVarint(byte[] buffer, int length, boolean removeMask) {
        long value = ((long) buffer[0]) & 255;
        if (removeMask) {
            value &= masks[length - 1] ^ -1;
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (((long) buffer[i]) & 255);
        }
        return value;
    }

    public long readVarint(b0_2 input, boolean allowEndOfInput, boolean removeMask, int maxLength) throws IOException {
        int foundLength;
        int index = 0;
        if (this.position == 0) {
            // If this call returns false, -1 is returned with no state changed; allowEndOfInput is
            // passed straight through.
            if (!input.G(this.buffer, 0, 1, allowEndOfInput)) {
                return -1;
            }
            long firstByte = ((long) this.buffer[0]) & 255;
            // The position of the highest set bit in the first byte gives the encoded length.
            while (true) {
                if (index >= masks.length) {
                    foundLength = -1;
                    break;
                } else if ((masks[index] & firstByte) != 0) {
                    foundLength = index + 1;
                    break;
                } else {
                    index++;
                }
            }
            this.length = foundLength;
            // A zero first byte has no marker bit and throws here.
            if (this.length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.position = 1;
        }
        int varintLength = this.length;
        // A length above maxLength returns -2 after only the first byte was read, and resets
        // position.
        if (varintLength > maxLength) {
            this.position = 0;
            return -2;
        }
        if (varintLength != 1) {
            ((u) input).G(this.buffer, 1, varintLength - 1, false);
        }
        // position stays 1 if the call above throws, so the next call reuses the stored first byte
        // and length instead of reading a new byte.
        this.position = 0;
        return decodeVarint(this.buffer, this.length, removeMask);
    }

    // Builds a 256-byte permutation table mixed with the given key.
    public VarintReader(byte[] key) {
        this.buffer = new byte[256];
        for (int index = 0; index < 256; index++) {
            this.buffer[index] = (byte) index;
        }
        int swapIndex = 0;
        for (int index = 0; index < 256; index++) {
            byte current = this.buffer[index];
            // key bytes are signed, but & 255 keeps the index in 0 to 255. The key repeats every
            // key.length steps, and an empty key throws ArithmeticException from % 0.
            swapIndex = ((swapIndex + current) + key[index % key.length]) & 255;
            byte[] state = this.buffer;
            state[index] = state[swapIndex];
            state[swapIndex] = current;
        }
    }

    public VarintReader(byte[] buffer, int position, int length) {
        // Stores the caller's array itself, so later changes to it show through.
        this.buffer = buffer;
        this.position = position;
        this.length = length;
    }
}
