/*
 * Base for request encoders, holding one key and value for subclasses to encode.
 */
package unnamed;

public abstract class AbstractRequestEncoder implements RequestEncoder {

    protected String key;

    protected Object value;

    public AbstractRequestEncoder(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
