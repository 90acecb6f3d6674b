package unnamed;

/**
 * PayloadCodec's output: the packed bytes and whether the body inside is gzipped.
 */
public final class EncodedPayload {
    public final boolean compressed;
    public final byte[] payload;

    public EncodedPayload(boolean compressed, byte[] payload) {
        this.compressed = compressed;
        this.payload = payload;
    }
}
