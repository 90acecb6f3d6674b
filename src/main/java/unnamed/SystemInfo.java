/*
 * Builds a semicolon-separated client description: the platform, app channel, app version, device
 * ID, device model and SDK level, in that order.
 */
package unnamed;

import android.os.Build;

public class SystemInfo {
    public static final String SEPARATOR = ";";

    public static String getSystemInfo() {
        return "android"
                + SEPARATOR + App.channel
                + SEPARATOR + App.version
                + SEPARATOR + DeviceIdUtil.getDeviceId(App.context)
                + SEPARATOR + Build.MODEL
                + SEPARATOR + Build.VERSION.SDK_INT;
    }
}
