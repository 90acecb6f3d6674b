/*
 * Serializable payload for the device data report, holding an app id, a business token, a device
 * info string and two string maps for metadata and extras.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class DeviceDataRequest implements Serializable {
	public String appId;
	public String bizToken;
	public String deviceInfo;
	public Map<String, String> metadata;
	public Map<String, String> extras;
}
