/*
 * Holds four int status constants whose values, 0 to 3, match the digits in their names.
 */
package unnamed;

public class LoadStatus {

    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2= 2;
    public static final int STATUS_3= 3;


}
