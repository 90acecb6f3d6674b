/*
 * Serializable request carrying product, device, time, signature and key strings for the app-list
 * command calls.
 */
package unnamed;

import java.io.Serializable;

public class AppListRequest implements Serializable {
	public String productId;
	public String deviceId;
	public String timestamp;
	public String signature;
	public String appKey;
}
