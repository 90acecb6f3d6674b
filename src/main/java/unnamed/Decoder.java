package unnamed;

/**
 * Where a decoded Result came from.
 */
public interface Decoder {
    enum Kind {
        NETWORK, CACHE
    }
}
