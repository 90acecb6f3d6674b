/*
 * Static shortcuts that send a message straight to android.util.Log at verbose, debug, info, warn
 * or error priority, always under the single TAG below.
 */
package unnamed;

public class AppLog {
    /**
     * Every wrapper in this class logs under this tag, so filtering logcat by it shows all of
     * their output.
     */
    public static final java.lang.String TAG = "limi_teach";
    public static final int LEVEL_VERBOSE = 1;
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;
    public static final int JSON = 6;

    public static void verbose(java.lang.String message) {
        android.util.Log.v(TAG, message);
    }

    public static void debug(java.lang.String message) {
        android.util.Log.d(TAG, message);
    }

    public static void info(java.lang.String message) {
        android.util.Log.i(TAG, message);
    }

    public static void warn(java.lang.String message) {
        android.util.Log.w(TAG, message);
    }

    public static void error(java.lang.String message) {
        android.util.Log.e(TAG, message);
    }
}
