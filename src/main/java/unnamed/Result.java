package unnamed;

import java.util.Map;

/**
 * Either a success carrying a value, headers and decoder kind, or a failure carrying only an
 * ErrorInfo. The private constructors force callers through success and failure.
 */
public class Result<T> {

    // true when an error is set
    public boolean isError() {
        // Only error decides this, so a success with a null value is not an error.
        return error != null;
    }

    public final T value;
    public final Decoder.Kind kind;
    public final ErrorInfo error;
    public final Map<String, String> headers;

    private Result(T data, Map<String, String> headers, Decoder.Kind kind) {
        this.value = data;
        this.kind = kind;
        this.error = null;
        this.headers = headers;
    }

    /**
     * On failure every other field is null.
     */
    private Result(ErrorInfo error) {
        this.value = null;
        this.kind = null;
        this.headers = null;
        this.error = error;
    }

    public static <T> Result<T> success(T data, Map<String, String> headers, Decoder.Kind kind) {
        return new Result<T>(data, headers, kind);
    }

    public static <T> Result<T> failure(ErrorInfo error) {
        return new Result<T>(error);
    }

}
