/*
 * Holds a raw byte payload together with an integer tag, and can size itself and write itself
 * through ProtoWriter. equals and hashCode compare the tag and the byte contents, not the array
 * reference, so it works as a value in collections.
 */
package unnamed;

import java.util.Arrays;

final class TaggedBytes {
    final int tag;
    final byte[] bytes;

    TaggedBytes(int tag, byte[] bytes) {
        this.tag = tag;
        this.bytes = bytes;
    }

    int getSerializedSize() {
        // The size is ProtoWriter's varint size for the tag plus the raw array length. A null
        // bytes array throws here.
        return 0 + ProtoWriter.computeUInt32Size(tag) + bytes.length;
    }

    void writeTo(ProtoWriter writer) throws ProtoWriter.WriteException {
        writer.writeUInt32(tag);
        writer.writeBytes(bytes);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TaggedBytes)) {
            return false;
        }
        TaggedBytes other = (TaggedBytes) o;
        return tag == other.tag && Arrays.equals(bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        // This is the usual 31-multiplier hash over the tag and Arrays.hashCode of the bytes.
        // Equal contents therefore always give equal hashes.
        int result = 17;
        result = 31 * result + tag;
        result = 31 * result + Arrays.hashCode(bytes);
        return result;
    }
}
