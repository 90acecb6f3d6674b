/*
 * Packs and unpacks protobuf-style tags: the low three bits hold the wire type and the bits above
 * hold the field number.
 */
package unnamed;

public final class WireFormat {
    static final int TAG_TYPE_BITS = 3;
    /**
     * 3 bits give a mask of 7, so every wire type must lie in the range 0..7.
     */
    static final int TAG_TYPE_MASK = (1 << TAG_TYPE_BITS) - 1;
    static final int WIRE_VARINT = 0;
    static final int WIRE_FIXED64 = 1;
    static final int WIRE_LENGTH_DELIMITED = 2;
    static final int WIRE_START_GROUP = 3;
    static final int WIRE_END_GROUP = 4;
    static final int WIRE_FIXED32 = 5;

    public static final byte[] EMPTY_BYTES = new byte[0];

    private WireFormat() { }

    static int getTagWireType(int tag) {
        return tag & TAG_TYPE_MASK;
    }

    public static int getFieldNumber(int tag) {
        // The shift is unsigned (>>>), so a negative tag gives a large positive field number
        // instead of a negative one.
        return tag >>> TAG_TYPE_BITS;
    }

    /**
     * Example: makeTag(5, WIRE_LENGTH_DELIMITED) gives (5 << 3) | 2 = 42. Then getFieldNumber(42)
     * returns 5 and getTagWireType(42) returns 2. wireType is not masked, so any value above 7
     * would spill into the field-number bits.
     */
    static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << TAG_TYPE_BITS) | wireType;
    }

    public static boolean hasField(ProtoReader reader, int tag) {
        return reader.checkField(tag);
    }
}
