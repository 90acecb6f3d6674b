/*
 * Builds one DeviceInfo on first request and caches it in a static field. getInfo is synchronized,
 * and createInfo also holds LOCK while it reads the stored value from DeviceStore. If that stored
 * value is empty, no info is built and getInfo returns null; cached stays null, so the next call
 * tries again.
 */
package unnamed;

import android.content.Context;

import java.util.zip.Adler32;

public class DeviceInfoProvider {
    static String SALT = "d6fc3a4a06adbde89223bvefedc24fecde188aaa9161";
    static final Object LOCK = new Object();

    private static DeviceInfo cached;

    /**
     * Joins stored value, key, timestamp, hardware id and id in that order with no separator and
     * returns their Adler-32 value, a 32-bit result held in a long; a null info gives 0.
     */
    static long computeChecksum(DeviceInfo deviceInfo) {
        long checksum = 0;

        if (deviceInfo != null) {
            final String deviceInfoJsonString = String.format("%s%s%s%s%s",
                    deviceInfo.getStoredValue(),
                    deviceInfo.getDeviceKey(),
                    deviceInfo.getTimestamp(),
                    deviceInfo.getHardwareId(),
                    deviceInfo.getDeviceId());

            if (!StringUtils.isEmpty(deviceInfoJsonString)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(deviceInfoJsonString.getBytes());

                checksum = adler32.getValue();
            }
        }

        return checksum;
    }

    private static DeviceInfo createInfo(Context context) {
        if (context == null) {
            return null;
        }

        new DeviceInfo();
        synchronized (LOCK) {
            final String storedDeviceIdString = DeviceStore.getInstance(context).readStoredValue();
            if (!StringUtils.isEmpty(storedDeviceIdString)) {
                String rawValue = storedDeviceIdString;
                // Only one trailing newline is removed, so "abc\n" becomes "abc" while "abc\n\n"
                // keeps one newline.
                if (rawValue.endsWith("\n")) {
                    rawValue = rawValue.substring(0, rawValue.length() - 1);
                }

                DeviceInfo deviceInfo = new DeviceInfo();
                // The creation time feeds the checksum, so identical stored values built at
                // different times give different checksums.
                long timestamp = System.currentTimeMillis();
                String deviceId = DeviceIdentifier.getDeviceId(context);
                String hardwareId = DeviceIdentifier.getHardwareId(context);

                deviceInfo.setDeviceKey(deviceId);
                deviceInfo.setDeviceId(deviceId);
                deviceInfo.setTimestamp(timestamp);
                deviceInfo.setHardwareId(hardwareId);
                deviceInfo.setStoredValue(rawValue);
                deviceInfo.setChecksum(computeChecksum(deviceInfo));

                return deviceInfo;
            }
        }

        return null;
    }

    public synchronized static DeviceInfo getInfo(Context context) {
        if (cached != null) {
            return cached;
        }

        if (context != null) {
            cached = createInfo(context);
            return cached;
        }

        return null;
    }
}
