/*
 * Unchecked API error that also carries the response data text; that text is null when only a
 * message is given.
 */
package unnamed;

public class ApiDataException extends ApiException {
    private String data;

    public ApiDataException(String message) {
        super(message);
    }

    public ApiDataException(String message, String data) {
        super(message);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
