package unnamed;

import android.app.Application;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the hot-fix SDK's usage reporter, whose service can't be had here: it sends nothing,
 * it keeps the last report of each SDK type and logs it.
 */
public final class AmsReporter {
    public enum SdkType {
        AMS_HOTFIX
    }

    public enum ExtInfoKey {
        AMS_EXTINFO_KEY_VERSION
    }

    private static final Map<SdkType, Map<String, Object>> REPORTS = new HashMap<SdkType, Map<String, Object>>();

    private AmsReporter() {
    }

    public static synchronized void report(Application app, SdkType type, Map<String, Object> extras) {
        REPORTS.put(type, new HashMap<String, Object>(extras));
        Log.i("AmsReporter", app.getPackageName() + " " + type + " " + extras);
    }

    /** The last report of the type, or null. */
    public static synchronized Map<String, Object> lastReport(SdkType type) {
        Map<String, Object> report = REPORTS.get(type);
        return report == null ? null : Collections.unmodifiableMap(report);
    }
}
