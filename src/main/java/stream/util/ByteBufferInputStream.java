/*
 * Presents the unread part of a ByteBuffer as an InputStream. Reads and skips advance the buffer's
 * own position, so the stream and any other user of the buffer share one cursor. mark and reset
 * save and restore that position.
 */
package stream.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set, which makes reset throw.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int available() {
        return buffer.remaining();
    }

    @Override
    public final synchronized void mark(int readlimit) {
        markPosition = buffer.position();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        // Masking with 255 returns bytes as 0 to 255, keeping -1 free for end of stream.
        return buffer.hasRemaining() ? buffer.get() & 255 : -1;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) buffer).position(markPosition);
    }

    @Override
    public final long skip(long byteCount) {
        // With nothing left, this returns -1 instead of 0.
        if (!buffer.hasRemaining()) {
            return -1L;
        }
        long min = Math.min(byteCount, available());
        ((Buffer) buffer).position((int) (((long) buffer.position()) + min));
        return min;
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Clamping to what remains keeps get from throwing BufferUnderflowException; asking for 10
        // with 4 left copies 4 and returns 4.
        int min = Math.min(byteCount, available());
        this.buffer.get(buffer, byteOffset, min);
        return min;
    }
}
