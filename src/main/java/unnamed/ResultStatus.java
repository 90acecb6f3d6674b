package unnamed;

/**
 * Result states of a call, each with its code and memo text.
 */
public enum ResultStatus {
    CANCELED(6001, "canceled");

    public final int code;
    public final String memo;

    ResultStatus(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    /** The status with this code, or CANCELED for an unknown code. */
    public static ResultStatus fromCode(int code) {
        for (ResultStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return CANCELED;
    }
}
