/*
 * Raised for a non-2xx HTTP status; code holds that status.
 */
package unnamed;

public class RequestFailedException extends ApiException {
    public RequestFailedException(String message, int code) {
        super(message, code);
    }
}
