/*
 * Wraps a PooledInputStream and caps the bytes that can be read or skipped. After mark(readlimit),
 * no more than readlimit bytes can be read or skipped until reset clears the cap. clampToLimit
 * shortens each request to what is left, and consumeLimit subtracts what was actually used.
 */
package stream.util;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    // Integer.MIN_VALUE means no limit is set.
    public int limit;

    public LimitedInputStream(PooledInputStream in) {
        super(in);
        this.limit = Integer.MIN_VALUE;
    }

    /**
     * Returns -1 when the cap is used up, otherwise the smaller of n and what is left; with 3
     * left, a request for 10 becomes 3.
     */
    public final long clampToLimit(long n) {
        int currentLimit = this.limit;
        if (currentLimit == 0) {
            return -1;
        }
        if (currentLimit == Integer.MIN_VALUE || n <= ((long) currentLimit)) {
            return n;
        }
        return (long) currentLimit;
    }

    /**
     * A count of -1 is end of stream and leaves the cap untouched.
     */
    public final void consumeLimit(long count) {
        int i = this.limit;
        if (i != Integer.MIN_VALUE && count != -1) {
            this.limit = (int) (((long) i) - count);
        }
    }

    @Override
    public final int available() throws IOException {
        int i = this.limit;
        return i == Integer.MIN_VALUE ? super.available() : Math.min(i, super.available());
    }

    @Override
    public final synchronized void mark(int readlimit) {
        // The cap starts at readlimit, so after mark(4) a read(b, 0, 10) gets at most 4 bytes and
        // the next read returns -1.
        super.mark(readlimit);
        this.limit = readlimit;
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int read = super.read();
        consumeLimit(1);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long n) throws IOException {
        long clamped = clampToLimit(n);
        if (clamped == -1) {
            // A used-up cap skips nothing and returns 0 rather than -1.
            return 0;
        }
        long skipped = super.skip(clamped);
        consumeLimit(skipped);
        return skipped;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        int i = (int) clampToLimit((long) len);
        if (i == -1) {
            return -1;
        }
        int read = super.read(b, off, i);
        consumeLimit((long) read);
        return read;
    }
}
