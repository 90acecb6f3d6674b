package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes the protobuf wire format: varints and raw bytes.
 */
public final class ProtoWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public static class WriteException extends IOException {
        public WriteException(String message) {
            super(message);
        }
    }

    /** The bytes a varint of value takes (1 to 5). */
    public static int computeUInt32Size(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public void writeUInt32(int value) throws WriteException {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    /** The bytes as they are, with no length prefix. */
    public void writeBytes(byte[] bytes) throws WriteException {
        if (bytes == null) {
            throw new WriteException("null bytes");
        }
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
