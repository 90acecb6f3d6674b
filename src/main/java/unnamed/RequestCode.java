/*
 * Defines ten int request codes grouped by thousands. Each constant's value equals the number in
 * its name.
 */
package unnamed;

public final class RequestCode {


    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    
    public static final int CODE_3001 = 3001;
    public static final int CODE_4001 = 4001;



}
