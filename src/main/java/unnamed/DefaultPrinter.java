package unnamed;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The LogPrinter behind PrettyLogger: writes to android.util.Log under the configured tag, with
 * the thread name and the calling methods as each tag's LogSettings ask. NONE prints nothing.
 */
public class DefaultPrinter implements LogPrinter {
    private static final String DEFAULT_TAG = "PRETTYLOGGER";
    private final Map<String, LogSettings> settings = new HashMap<>();
    private String tag = DEFAULT_TAG;

    @Override
    public LogSettings getSettings() {
        return getSettings(tag);
    }

    @Override
    public synchronized LogSettings getSettings(String tag) {
        LogSettings s = settings.get(tag);
        if (s == null) {
            s = new LogSettings();
            settings.put(tag, s);
        }
        return s;
    }

    @Override
    public LogPrinter configure(String tag, int count) {
        if (tag != null) {
            this.tag = tag;
        }
        getSettings().setMethodCount(count);
        return this;
    }

    @Override
    public void debug(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        print(Log.WARN, null, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    @Override
    public void verbose(String message, Object... args) {
        print(Log.VERBOSE, null, message, args);
    }

    @Override
    public void log(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    /**
     * Pretty-prints a JSON object or array; other text is printed as is.
     */
    @Override
    public void json(String json) {
        String text = json;
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(2);
            }
        } catch (Exception e) {
            text = "Invalid Json: " + json;
        }
        print(Log.DEBUG, null, text);
    }

    @Override
    public void object(String json) {
        print(Log.DEBUG, null, json);
    }

    @Override
    public void logThrowable(Throwable throwable, String message, Object... args) {
        print(throwable == null ? Log.DEBUG : Log.ERROR, throwable, message, args);
    }

    private void print(int priority, Throwable throwable, String message, Object... args) {
        LogSettings s = getSettings();
        if (s.getLogLevel() == LogDisplayMode.NONE) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (s.isShowThreadInfo()) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int first = 0;
        while (first < trace.length && !trace[first].getClassName().equals(PrettyLogger.class.getName())) {
            first++;
        }
        first += 1 + s.getStackOffset();
        for (int i = first; i < first + s.getMethodCount() && i < trace.length; i++) {
            text.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
                    .append(" (").append(trace[i].getFileName()).append(':').append(trace[i].getLineNumber()).append(")\n");
        }
        text.append(args == null || args.length == 0 ? message : String.format(message, args));
        if (throwable != null) {
            text.append('\n').append(Log.getStackTraceString(throwable));
        }
        Log.println(priority, tag, text.toString());
    }
}
