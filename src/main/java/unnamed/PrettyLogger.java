/*
 * Static front end that forwards each call to one LogPrinter, created once as a DefaultPrinter and
 * shared by the whole process, so settings changed through getSettings or configure carry over to
 * later calls everywhere.
 */
package unnamed;

public final class PrettyLogger {

    private static final java.lang.String TAG = "PRETTYLOGGER";
    private static final LogPrinter LOGGER = new DefaultPrinter();

    private PrettyLogger() {
    }

    public static LogSettings getSettings() {
        return LOGGER.getSettings(TAG);
    }

    public static LogSettings getSettings(java.lang.String tag) {
        return LOGGER.getSettings(tag);
    }

    public static LogPrinter tag(java.lang.String tag) {
        // The tag changes while the method count is copied from the printer's no-argument
        // settings.
        return LOGGER.configure(tag, LOGGER.getSettings().getMethodCount());
    }

    public static LogPrinter methodCount(int methodCount) {
        return LOGGER.configure(null, methodCount);
    }

    public static LogPrinter configure(java.lang.String tag, int methodCount) {
        return LOGGER.configure(tag, methodCount);
    }

    public static void log(java.lang.String message, Object... args) {
        LOGGER.log(message, args);
    }

    public static void debug(java.lang.String message, Object... args) {
        // Goes through logThrowable with a null throwable, not through the printer's debug method.
        LOGGER.logThrowable(null, message, args);
    }

    public static void d(java.lang.String message, Object... args) {
        debug(message, args);
    }

    public static void logThrowable(Throwable throwable, java.lang.String message, Object... args) {
        LOGGER.logThrowable(throwable, message, args);
    }

    public static void warn(java.lang.String message, Object... args) {
        LOGGER.warn(message, args);
    }

    public static void error(java.lang.String message, Object... args) {
        LOGGER.error(message, args);
    }

    public static void info(java.lang.String message, Object... args) {
        LOGGER.info(message, args);
    }

    public static void verbose(java.lang.String message, Object... args) {
        LOGGER.verbose(message, args);
    }

    public static void json(java.lang.String json) {
        // The names cross over: json here calls the printer's object, and formatJson calls its
        // json.
        LOGGER.object(json);
    }

    public static void formatJson(java.lang.String json) {
        LOGGER.json(json);
    }
}
