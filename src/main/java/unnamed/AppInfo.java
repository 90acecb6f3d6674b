/*
 * Reads facts about the running app from the Android package manager through one shared instance,
 * caching a single PackageInfo the first time any getter runs. Each public getter first turns a
 * null Context into its own sentinel value. It then calls refreshPackageInfo and reads either the
 * cached record or the Context. Any error thrown along the way becomes that same sentinel.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.File;

public class AppInfo {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private volatile static AppInfo instance;

    /**
     * Filled once by refreshPackageInfo and then reused, so later calls with any other Context
     * read this same record.
     */
    private PackageInfo packageInfo = null;

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }

        return instance;
    }

    /**
     * Synchronized so two threads cannot fetch at once. Returns true when the record is already
     * cached or was just loaded, and false when the lookup throws, which leaves the field null so
     * the next call tries again.
     */
    private synchronized boolean refreshPackageInfo(Context context) {
        try {
            if (packageInfo == null) {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public String getPackageName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            refreshPackageInfo(context);
            // The name comes from the Context, so it is returned even when the lookup above
            // failed.
            return context.getPackageName();
        } catch (Throwable th) {
            return "";
        }
    }

    public int getVersionCode(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            if (!refreshPackageInfo(context)) {
                return -1;
            }
            return packageInfo.versionCode;
        } catch (Throwable th) {
            return -1;
        }
    }

    public String getVersionName(Context context) {
        if (context == null) {
            return "unknown";
        }
        try {
            if (!refreshPackageInfo(context)) {
                return "unknown";
            }
            return packageInfo.versionName;
        } catch (Throwable th) {
            return "unknown";
        }
    }

    public long getFirstInstallTime(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            if (!refreshPackageInfo(context)) {
                return -1;
            }
            // firstInstallTime is read only from Gingerbread on; older SDK levels get -1.
            if (Codec.isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
                return packageInfo.firstInstallTime;
            } else {
                return -1;
            }
        } catch (Throwable th) {
            return -1;
        }
    }

    public long getLastUpdateTime(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            if (!refreshPackageInfo(context)) {
                return -1;
            }
            if (Codec.isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
                return packageInfo.lastUpdateTime;
            } else {
                return -1;
            }
        } catch (Throwable th) {
            return -1;
        }
    }

    /**
     * Returns the byte size of the installed APK file at sourceDir; File.length gives 0 rather
     * than throwing when that file is missing.
     */
    public long getApkSize(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            refreshPackageInfo(context);
            String path = context.getApplicationInfo().sourceDir;
            return new File(path).length();
        } catch (Throwable th) {
            return -1;
        }
    }

    public String getSignature(Context context) {
        if (context == null) {
            return null;
        }
        try {
            if (!refreshPackageInfo(context)) {
                return null;
            }
            Signature[] signinfo = packageInfo.signatures;
            // An empty signature array yields null; only the first signature is turned into its
            // character form.
            if (signinfo.length < 1) {
                return null;
            }
            StringBuffer sb = new StringBuffer();
            sb.append(signinfo[0].toCharsString());
            return sb.toString();
        } catch (Throwable th) {
            return null;
        }
    }

    public String getAppLabel(Context context) {
        if (context == null) {
            return null;
        }
        try {
            refreshPackageInfo(context);
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Throwable th) {
            return null;
        }
    }
}
