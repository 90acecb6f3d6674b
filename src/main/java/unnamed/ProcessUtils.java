/*
 * Decides whether the calling process is the application's main process by comparing its own name,
 * found by matching its pid in the running-process list, with the process name in the package's
 * application info. Both names are cached in static fields once found, so later calls skip the
 * system queries.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtils {

    /**
     * Stays empty if no running process matches this pid, and the lookup is then repeated on the
     * next call.
     */
    private static String processName;
    private static String mainProcessName;

    public static boolean isMainProcess(Application application) {
        try {
            if (TextUtils.isEmpty(processName)) {
                int pid = android.os.Process.myPid();
                ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null) {
                    List<ActivityManager.RunningAppProcessInfo> myProcessList = manager.getRunningAppProcesses();
                    // A null list from getRunningAppProcesses throws here and is swallowed by the
                    // catch below, leaving processName unset.
                    for ( ActivityManager.RunningAppProcessInfo process : myProcessList ) {
                        if (process.pid == pid) {
                            processName = process.processName;
                            SafeLog.verbose("ProcessUtils", "process name", processName);
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(mainProcessName)) {
                PackageManager manager = application.getPackageManager();
                PackageInfo packageInfo = manager.getPackageInfo(application.getBaseContext().getPackageName(), 0);
                mainProcessName = packageInfo.applicationInfo.processName;
            }
        } catch (Throwable t) {
            // DO NOTHING
        }
        // False whenever the main name is unknown, including after a lookup threw; an unset
        // processName also gives false because equals(null) is false.
        return !TextUtils.isEmpty(mainProcessName) && mainProcessName.equals(processName);
    }

}
