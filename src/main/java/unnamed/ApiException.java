/*
 * Base unchecked exception for API failures; code stays 0 when it is built from a message only.
 */
package unnamed;

public class ApiException extends RuntimeException {
    private int code;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
