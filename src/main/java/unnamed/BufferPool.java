package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses byte arrays: obtain gives the smallest pooled array that is large enough (or a new one),
 * release takes it back while the pool holds less than its limit in bytes.
 */
public class BufferPool {
    private final List<byte[]> buffers = new ArrayList<byte[]>();
    private final int limit;
    private int size;

    public BufferPool(int limit) {
        this.limit = limit;
    }

    public synchronized byte[] obtain(int length) {
        byte[] best = null;
        for (byte[] buf : buffers) {
            if (buf.length >= length && (best == null || buf.length < best.length)) {
                best = buf;
            }
        }
        if (best == null) {
            return new byte[length];
        }
        buffers.remove(best);
        size -= best.length;
        return best;
    }

    public synchronized void release(byte[] buf) {
        if (buf == null || buf.length > limit) {
            return;
        }
        buffers.add(buf);
        size += buf.length;
        while (size > limit) {
            size -= buffers.remove(0).length;
        }
    }
}
