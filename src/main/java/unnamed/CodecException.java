package unnamed;

/**
 * A failure to encode or decode bytes, with its error code.
 */
public class CodecException extends Exception {
    private final int code;

    public CodecException(int code, Throwable cause) {
        super("codec error " + code, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
