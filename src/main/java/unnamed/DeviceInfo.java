/*
 * Holds per-device identity values, filled in through package-private setters by
 * DeviceInfoProvider, plus static helpers that read Build constants or pass the id lookup to
 * DeviceIdUtil. String fields start empty and numbers start at zero, so getters on an unset
 * instance return empty strings rather than null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {
    private String deviceId = "";
    private String hardwareId = "";
    private String deviceKey = "";
    private String storedValue = "";
    private long timestamp = 0;
    private long checksum = 0;

    void setChecksum(long checksum) {
        this.checksum = checksum;
    }

    long getTimestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    /**
     * DeviceInfoProvider sets this to the same value as deviceId.
     */
    void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * DeviceIdUtil.getDeviceId returns this value, and an empty value there makes it return
     * DEFAULT_ID instead.
     */
    public String getStoredValue() {
        return storedValue;
    }

    void setStoredValue(String storedValue) {
        this.storedValue = storedValue;
    }

    /** The device's stable id (see DeviceIdUtil). */
    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
