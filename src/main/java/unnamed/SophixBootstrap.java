/*
 * Sends an AmsReporter report tagged as the hotfix SDK, with a version entry in its extras, then
 * logs a verbose message; no state is kept.
 */
package unnamed;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class SophixBootstrap {
    private static final String TAG = "SophixInvoker";

    public static void initHotfix(Application app) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(AmsReporter.ExtInfoKey.AMS_EXTINFO_KEY_VERSION.toString(), "3.2.0");
        AmsReporter.report(app, AmsReporter.SdkType.AMS_HOTFIX, extras);
        SafeLog.verbose(TAG, "device is active.");
    }
}
