/*
 * Resolves a device id string, either from the cached DeviceInfo or from the key read from
 * DeviceStore, and falls back to DEFAULT_ID when the source yields nothing.
 */
package unnamed;

import android.content.Context;

public class DeviceIdUtil {

    private static final String DEFAULT_ID = "ffffffffffffffffffffffff";

    public static String getDeviceId(Context context) {
        DeviceInfo deviceInfo = DeviceInfoProvider.getInfo(context);
        // A null info and an empty stored value both lead to DEFAULT_ID.
        return (deviceInfo == null || StringUtils.isEmpty(deviceInfo.getStoredValue())) ? DEFAULT_ID
                : deviceInfo.getStoredValue();
    }

    public static String getStoredDeviceId(Context context) {
        String storedKey = DeviceStore.getInstance(context).readDeviceKey();
        return (storedKey == null || StringUtils.isEmpty(storedKey)) ? DEFAULT_ID : storedKey;
    }
}
