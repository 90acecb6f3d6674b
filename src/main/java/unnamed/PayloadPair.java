package unnamed;

/**
 * A named payload: the operation name and its body text.
 */
public final class PayloadPair {
    public final String name;
    public final String body;

    public PayloadPair(String name, String body) {
        this.name = name;
        this.body = body;
    }
}
