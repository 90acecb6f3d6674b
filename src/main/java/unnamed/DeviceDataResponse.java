/*
 * Reply to the device data report: a success flag, a message and a string map of returned data.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class DeviceDataResponse implements Serializable {
	public boolean success;
	public String message;

	public Map<String, String> data;
}
