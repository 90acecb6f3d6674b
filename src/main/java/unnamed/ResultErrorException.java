/*
 * Raised when the reply's code is not SUCCESS; it carries the reply's desc and code.
 */
package unnamed;

public class ResultErrorException extends ApiException {
    public ResultErrorException(String message, int code) {
        super(message, code);
    }
}
