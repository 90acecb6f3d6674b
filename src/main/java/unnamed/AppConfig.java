package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The analytics SDK's settings: the application context it works in, the debug switch and the app
 * and channel ids, read from the manifest's meta-data TD_APP_ID and TD_CHANNEL_ID.
 */
public final class AppConfig {
    public static final String DYNAMIC_EVENT_TYPE = "dynamic";
    public static Context context;
    static volatile boolean debugMode;

    private AppConfig() {
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getAppId(Context context, ChannelType service) {
        return metaData(context, "TD_APP_ID");
    }

    public static String getChannelId(Context context, ChannelType service) {
        return metaData(context, "TD_CHANNEL_ID");
    }

    private static String metaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null || info.metaData.get(key) == null ? null : String.valueOf(info.metaData.get(key));
        } catch (Throwable thr) {
            return null;
        }
    }
}
