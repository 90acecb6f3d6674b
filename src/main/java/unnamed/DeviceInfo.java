package unnamed;

/**
 * Fields start as empty strings and zero, so getters return non-null until a setter stores null.
 * Setters are package-private, so only this package fills the object.
 */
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

    void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getStoredValue() {
        return storedValue;
    }

    void setStoredValue(String storedValue) {
        this.storedValue = storedValue;
    }
}
