/*
 * Raised when no HTTP response was obtained; it carries no code.
 */
package unnamed;

public class NetworkUnavailableException extends ApiException {
    public NetworkUnavailableException(String message) {
        super(message);
    }
}
