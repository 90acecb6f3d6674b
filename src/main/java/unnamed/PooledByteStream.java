/*
 * A ByteArrayOutputStream whose internal buffer comes from a BufferPool and goes back to it on
 * close, on finalize, and whenever a write outgrows it. Before each write, ensureCapacity obtains
 * a larger pooled array, copies the bytes written so far, and releases the old one. The superclass
 * therefore never needs to grow buf itself.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteStream extends ByteArrayOutputStream {
    private final BufferPool pool;

    private static final int DEFAULT_BUFFER_SIZE = 256;

    public PooledByteStream(BufferPool pool) {
        this(pool, DEFAULT_BUFFER_SIZE);
    }

    public PooledByteStream(BufferPool pool, int size) {
        this.pool = pool;
        // The request has a floor of 256 bytes: asking for 100 obtains 256.
        buf = this.pool.obtain(java.lang.Math.max(size, DEFAULT_BUFFER_SIZE));
    }

    @Override
    public void close() throws IOException {
        pool.release(buf);
        // Dropped so this stream no longer refers to the array it handed back.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.release(buf);
    }

    private void ensureCapacity(int len) {
        if (count + len <= buf.length) {
            return;
        }
        // Doubles the needed total: with count 250, len 10 and a 256-byte buffer, it obtains 520
        // bytes.
        byte[] dest = pool.obtain((count + len) * 2);
        System.arraycopy(buf, 0, dest, 0, count);
        pool.release(buf);
        buf = dest;
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
