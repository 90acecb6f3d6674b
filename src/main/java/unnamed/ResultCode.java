/*
 * Holds two int result codes whose values equal the digits in their names.
 */
package unnamed;

public class ResultCode {

    public static final int CODE_1001 = 1001;

    public static final int CODE_10012 = 10012;

}
