package unnamed;

import java.util.Arrays;

/**
 * Reads the protobuf wire format from a byte array.
 */
public final class ProtoReader {
    private final byte[] buffer;
    private int pos;

    public ProtoReader(byte[] buffer) {
        this.buffer = buffer;
    }

    /** The next field's tag, or 0 at the end of the input. */
    public int readTag() {
        return pos >= buffer.length ? 0 : readUInt32();
    }

    public int readUInt32() {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            byte b = readByte();
            result |= (b & 0x7F) << shift;
            if (b >= 0) {
                return result;
            }
        }
        throw new IllegalStateException("malformed varint");
    }

    /** A length-delimited field's value. */
    public byte[] readBytes() {
        int length = readUInt32();
        if (length < 0 || pos + length > buffer.length) {
            throw new IllegalStateException("truncated field");
        }
        byte[] bytes = Arrays.copyOfRange(buffer, pos, pos + length);
        pos += length;
        return bytes;
    }

    /**
     * Skips the value of the field whose tag was just read. False at an end-group tag, which has
     * no value.
     */
    public boolean checkField(int tag) {
        switch (WireFormat.getTagWireType(tag)) {
            case WireFormat.WIRE_VARINT:
                skipVarint();
                return true;
            case WireFormat.WIRE_FIXED64:
                skip(8);
                return true;
            case WireFormat.WIRE_LENGTH_DELIMITED:
                skip(readUInt32());
                return true;
            case WireFormat.WIRE_START_GROUP:
                int end = WireFormat.makeTag(WireFormat.getFieldNumber(tag), WireFormat.WIRE_END_GROUP);
                int next;
                while ((next = readTag()) != 0 && checkField(next)) {
                }
                if (next != end) {
                    throw new IllegalStateException("unterminated group");
                }
                return true;
            case WireFormat.WIRE_END_GROUP:
                return false;
            case WireFormat.WIRE_FIXED32:
                skip(4);
                return true;
            default:
                throw new IllegalStateException("invalid wire type");
        }
    }

    private byte readByte() {
        if (pos >= buffer.length) {
            throw new IllegalStateException("truncated input");
        }
        return buffer[pos++];
    }

    private void skipVarint() {
        for (int i = 0; i < 10; i++) {
            if (readByte() >= 0) {
                return;
            }
        }
        throw new IllegalStateException("malformed varint");
    }

    private void skip(int count) {
        if (count < 0 || pos + count > buffer.length) {
            throw new IllegalStateException("truncated field");
        }
        pos += count;
    }
}
