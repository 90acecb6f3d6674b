/*
 * Static logging front end over android.util.Log with a global on/off switch and a minimum level.
 * Each public method checks enabled and the level, prefixes the tag, joins the message with args
 * read as key/value pairs, then returns Log's result, or 0 when nothing is written.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public class SafeLog {

    /**
     * Declared from least to most severe; isLoggable compares ordinals, so this order decides what
     * is filtered.
     */
    public enum LogLevel {
        V, D, I, W, E
    }

    private static boolean enabled = true;
    /**
     * Starts at I, so verbose and debug output is dropped until setLevel lowers it.
     */
    private static LogLevel level = LogLevel.I;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setLevel(LogLevel newLevel) {
        if (newLevel == null) {
            return;
        }
        level = newLevel;
        if (enabled) {
            // Logged at info level, so it appears only when the new level is V, D or I.
            info("LogLevel", "set", "value", newLevel);
        }
    }

    public static int verbose(String tag, String message, Object... args) {
        if (enabled && isLoggable(LogLevel.V)) {
            return Log.v(tag(tag), formatMessage(message, args));
        }
        return 0;
    }

    public static int debug(String tag, String message, Object... args) {
        if (enabled && isLoggable(LogLevel.D)) {
            return Log.d(tag(tag), formatMessage(message, args));
        }
        return 0;
    }

    public static int info(String tag, String message, Object... args) {
        if (enabled && isLoggable(LogLevel.I)) {
            return Log.i(tag(tag), formatMessage(message, args));
        }
        return 0;
    }

    public static int warn(String tag, String message, Object... args) {
        return warnWithThrowable(tag, message, null, args);
    }

    public static int warnWithThrowable(String tag, String message, Throwable t, Object... args) {
        if (enabled && isLoggable(LogLevel.W)) {
            return Log.w(tag(tag), formatMessage(message, args), t);
        }
        return 0;
    }

    public static int error(String tag, String message, Object... args) {
        return errorWithThrowable(tag, message, null, args);
    }

    public static int errorWithThrowable(String tag, String message, Throwable t, Object... args) {
        if (enabled && isLoggable(LogLevel.E)) {
            return Log.e(tag(tag), formatMessage(message, args), t);
        }
        return 0;
    }

    private static boolean isLoggable(LogLevel message) {
        return message.ordinal() >= level.ordinal();
    }

    private static String tag(String tag) {
        // A non-empty tag gets a fixed prefix; null or empty is passed through unchanged.
        if (!TextUtils.isEmpty(tag)) {
            return "Sophix." + tag;
        }
        return tag;
    }

    private static String formatMessage(String message, Object... args) {
        // Example: message "set" with args ("value", W) gives " set value: W"; an odd last arg is
        // appended alone, so args ("a", 1, "x") give " a: 1 x".
        if (message == null && args == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        if (message != null) {
            buffer.append(" ");
            buffer.append(message);
        }
        if (args != null) {
            int i = 0;
            for (; i + 1 < args.length; i += 2) {
                buffer.append(" ");
                buffer.append(formatPair(args[i], args[i + 1]));
            }
            if (i == args.length - 1) {
                buffer.append(" ");
                buffer.append(args[i]);
            }
        }
        return buffer.toString();
    }

    private static String formatPair(Object key, Object value) {
        // A null key or value prints as empty text rather than "null".
        return (key == null? "" : key) + ": " + (value == null? "" : value);
    }

}
