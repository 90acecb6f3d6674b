/*
 * Base for response decoders, holding the raw response bytes and the type they should be decoded
 * into.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class AbstractResponseDecoder implements ResponseDecoder {

    protected Type type;

    protected byte[] bytes;

    public AbstractResponseDecoder(Type type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }
}
