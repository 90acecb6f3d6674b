/*
 * Holds a byte payload with a size number, a header map and a boolean. The shorter constructors
 * fill in size 200 and false, plus an empty map when no headers are given.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public class ByteChunk {
    public final int size;
    public final byte[] bytes;
    public final Map<String, String> headers;
    public final boolean flag;

    public ByteChunk(int size, byte[] bytes, Map<String, String> headers, boolean flag) {
        this.size = size;
        this.bytes = bytes;
        this.headers = headers;
        this.flag = flag;
    }

    /**
     * size is 200 whatever bytes.length is, and headers is an empty immutable map.
     */
    public ByteChunk(byte[] bytes) {
        this(200, bytes, Collections.<String, String>emptyMap(), false);
    }

    public ByteChunk(byte[] bytes, Map<String, String> headers) {
        this(200, bytes, headers, false);
    }
}
