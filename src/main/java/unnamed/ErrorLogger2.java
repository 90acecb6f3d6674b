package unnamed;

import android.util.Log;

/**
 * The SDKs' internal error sink: a caught throwable is logged, never rethrown.
 */
public final class ErrorLogger2 {
    private static final String TAG = "ErrorLogger2";

    private ErrorLogger2() {
    }

    public static void log(Throwable t) {
        Log.w(TAG, t);
    }

    public static void report(Throwable t) {
        log(t);
    }
}
