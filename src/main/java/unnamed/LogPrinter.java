/*
 * Contract that PrettyLogger forwards to. It covers settings lookup with or without a tag, and
 * configure(method, count), which PrettyLogger calls with a tag and which returns a printer. It
 * also has level methods taking a message plus varargs, and JSON and throwable output.
 */
package unnamed;

public interface LogPrinter {
    LogSettings getSettings();

    LogSettings getSettings(java.lang.String tag);

    LogPrinter configure(java.lang.String method, int count);

    void debug(java.lang.String message, Object... args);

    void info(java.lang.String message, Object... args);

    void warn(java.lang.String message, Object... args);

    void error(java.lang.String message, Object... args);

    void verbose(java.lang.String message, Object... args);

    void log(java.lang.String message, Object... args);

    void json(java.lang.String json);

    void object(java.lang.String json);

    void logThrowable(Throwable throwable, java.lang.String message, Object... args);
}
