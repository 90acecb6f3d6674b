package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The Application base: keeps the app's context, the instance, and the channel and version that
 * requests report, for static access.
 */
public class AppContextHolder extends Application {
    public static final String TAG = "limi";
    public static Context context;
    public static AppContextHolder instance;
    /**
     * The UMENG_CHANNEL meta-data of the manifest, null when it has none.
     */
    public static String channel;
    public static String version;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            channel = meta == null ? null : meta.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
