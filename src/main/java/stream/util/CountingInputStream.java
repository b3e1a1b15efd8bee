/*
 * Wraps a stream and counts the bytes it delivers; at end of stream it throws if fewer than
 * expectedLength bytes were seen.
 */
package stream.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public CountingInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    /**
     * A negative value marks end of stream. With expectedLength 100, reaching the end after 60
     * bytes throws IOException, while reaching it after 100 or more passes silently.
     */
    public final void countBytes(int read) throws IOException {
        if (read >= 0) {
            this.bytesRead = (int) (((long) this.bytesRead) + ((long) read));
        } else if (this.expectedLength - ((long) this.bytesRead) > 0) {
            throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
        }
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream says it has.
        return (int) Math.max(this.expectedLength - ((long) this.bytesRead), (long) this.in.available());
    }

    @Override
    public final synchronized int read() throws IOException {
        int read;
        read = super.read();
        // A single byte counts as 1 and end of stream as -1, so this path also goes through the
        // end check.
        countBytes(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int start, int count) throws IOException {
        int read;
        read = super.read(buffer, start, count);
        countBytes(read);
        return read;
    }
}
