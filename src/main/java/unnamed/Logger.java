/*
 * Writes text to the Android log under one fixed tag, splitting long text into pieces before each
 * write. The String forms of info, debug and error, and infoWithTrace, go through logChunked when
 * enabled is true. The varargs verbose, debug and warn, and ignore, do nothing.
 */
package unnamed;

import android.util.Log;

public class Logger {
    /**
     * Public and mutable; setting it to false silences every method here that logs.
     */
    public static boolean enabled = true;

    public static void verbose(String... objName) {
    }

    public static void debug(String... objName) {
    }

    public static void info(String text) {
        if (enabled) {
            logChunked(text, Log.INFO);
        }
    }

    public static void debug(String text) {
        if (enabled) {
            logChunked(text, Log.DEBUG);
        }
    }

    public static void error(String text) {
        if (enabled) {
            logChunked(text, Log.ERROR);
        }
    }

    public static void warn(String... objName) {
    }

    public static void infoWithTrace(String text, Throwable th) {
        if (enabled) {
            logChunked(text, Log.INFO);
            // The stack trace goes to standard error, not through writeLog.
            th.printStackTrace();
        }
    }

    public static void ignore(Throwable th) {

    }

    private static void logChunked(String text, int priority) {
        if (text == null) {
            return;
        }

        try {
            // Splits the text into pieces of at most 2000 chars, at most 100 pieces.
            int LINE_LIMIT = 2000;
            int MAX_LINES = 100;
            int length = text.length();
            int appended = 0;
            String message = "";
            // The appended == 0 test forces one pass even for empty text, which then logs an empty
            // piece. For example, 4500 chars give pieces 0–2000, 2000–4000 and 4000–4500. Text
            // beyond 200000 chars is dropped.
            for(int i = 0; i < MAX_LINES && (appended == 0 || appended < length); ++i, appended += LINE_LIMIT ) {
                message = text.substring( appended, appended + LINE_LIMIT < length ? appended + LINE_LIMIT : length );
                    writeLog(message, priority);
                message = "";
            }
        } catch(Throwable th) {
            ErrorLogger2.report(th);
        }
    }

    private static void writeLog(String text, int priority) {
        final String TAG = getTag();
        // Priorities not listed here, such as ASSERT, write nothing.
        switch (priority) {
            case Log.DEBUG:
                Log.d(TAG, text);
                break;
            case Log.INFO:
                Log.i(TAG, text);
                break;
            case Log.VERBOSE:
                Log.v(TAG, text);
                break;
            case Log.WARN:
                Log.w(TAG, text);
                break;
            case Log.ERROR:
                Log.e(TAG, text);
                break;
        }
    }

    // The tag is always the fixed one; the caller's class name is looked up but not used.
    private static synchronized String getTag() {

        final String BLANK = ".";
        final String TAG = "TDLog";

        try {
            StackTraceElement[] arr = new Exception().getStackTrace();

            // A stack shorter than five frames throws here; the error is reported and the fixed
            // tag is still returned.
            StackTraceElement e = arr[4];

            String className = e.getClassName();
            className.lastIndexOf(BLANK);
        } catch (Throwable th) {
            ErrorLogger2.report(th);
        }
        return TAG;
    }
}
