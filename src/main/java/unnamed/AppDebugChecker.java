/*
 * Reports whether the running app was built debuggable, reading the package flags once and keeping
 * the answer in a static field.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppDebugChecker {
    public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphoneRC";
    private static Boolean cachedDebuggable;


    public final static boolean isDebuggable(Context context) {

        if (cachedDebuggable != null) {
            return cachedDebuggable; // cached
        }

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            // Only a successful lookup is cached; if it throws, false is returned and the next
            // call tries again.
            return (cachedDebuggable = (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
        }
        return false;
    }
}
