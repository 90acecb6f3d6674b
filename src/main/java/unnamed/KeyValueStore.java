/*
 * Serializable string-to-string store whose get and put delegate to a HashMap; getValues hands out
 * the live map, so edits made through it change the store.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class KeyValueStore implements Serializable {

	private static final long serialVersionUID = -6098125857367743614L;
	private Map<String, String> values = new HashMap<String, String>();

	/**
	 * The app's user store (AppPreferences) under this name.
	 */
	public static AppPreferences getInstance() {
		return AppPreferences.getInstance();
	}

	public String get(String key) {
		return values.get(key);
	}

	public Map<String, String> getValues() {
		return values;
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	public void setValues(Map<String, String> values) {
		this.values = values;

	}

}
