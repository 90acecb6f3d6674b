/*
 * Result codes compared with ApiResponse.code; ApiRequest checks SUCCESS, LOGIN_INVALID and
 * LOGIN_EXPIRED, and OK has the same value as SUCCESS.
 */
package unnamed;

public class ResultCode2 {
    public static final int SUCCESS = 1000;
    public static final int CODE_2020 = 2020;
    public static final int CODE_2021 = 2021;
    public static final int CODE_2022 = 2022;
    public static final int LOGIN_INVALID = 1002;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1001 = 1001;
    public static final int LOGIN_EXPIRED = 2008;
    public static final int CODE_2001 = 2001;
    public static final int OK = 1000;
}
