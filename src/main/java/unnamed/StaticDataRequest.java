/*
 * Serializable payload for the static data report: session and client ids, platform, terminal
 * type, channel, app name and version, OS version and a string map of extras.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class StaticDataRequest implements Serializable {
	public String sessionId;
	public String clientId;
	public String platform;
	public String terminalType;
	public String channel;
	public String appName;
	public String appVersion;
	public String osVersion;
	public Map<String, String> extras;
}
