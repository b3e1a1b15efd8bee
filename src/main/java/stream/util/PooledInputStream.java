/*
 * Forwards its stream calls to a replaceable inner stream. read and skip keep the last IOException
 * in exception and rethrow it, so the failure can be checked after the call even if it was caught
 * on the way. recycle wipes both fields and returns the object to the shared POOL. stream must be
 * assigned before any other call, since each one dereferences it.
 */
package stream.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream {
    public static final ArrayDeque POOL;
    public InputStream stream;
    public IOException exception;

    static {
        // Touches SelectListFragment so that it is initialized first.
        char[] chars = SelectListFragment.CHARS;
        // Shared by every instance and locked on itself in recycle; an initial capacity of 0 still
        // grows as objects are offered.
        POOL = new ArrayDeque(0);
    }

    public final void recycle() {
        // After this, any stream call throws NullPointerException until a new stream is set.
        this.exception = null;
        this.stream = null;
        ArrayDeque arrayDeque = POOL;
        synchronized (arrayDeque) {
            arrayDeque.offer(this);
        }
    }

    @Override
    public final int available() throws IOException {
        return this.stream.available();
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final void mark(int readlimit) {
        this.stream.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override
    public final int read() throws IOException {
        try {
            return this.stream.read();
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.stream.reset();
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        try {
            return this.stream.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        try {
            return this.stream.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return this.stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
