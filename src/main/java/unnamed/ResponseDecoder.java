package unnamed;

/**
 * Turns a response body into the value the RPC method returns.
 */
public interface ResponseDecoder {

    Object decode();
}
