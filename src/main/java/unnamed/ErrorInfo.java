/*
 * Holds an immutable error code and message, with two negative codes predefined for unknown and
 * internal failures.
 */
package unnamed;

import java.util.Locale;

/**
 * 错误码
 */

public class ErrorInfo {
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_INTERNAL = -2;


    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For code -2 and message "timeout" this gives "[Error -2] timeout", with digits formatted
        // in the default locale.
        return String.format(Locale.getDefault(), "[Error %d] %s", getCode(),
                getMessage());
    }

}
