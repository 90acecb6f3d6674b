package unnamed;

/**
 * Holds a payload that can copy itself (see ArrayUtil.copyPayload).
 */
public class PayloadHolder {
    public Payload value;

    public interface Payload {
        Payload copy();
    }
}
