/*
 * Declares a key-value preference store that is read by key with fallback defaults, changed
 * through a chainable Editor that ends with a boolean commit, and paired with a listener told when
 * a named store is ready.
 */
package unnamed;

import java.util.Map;

public interface PrefStore {
	public long getLong(String key, long def);
	public boolean isSynced();
	public Map<String, ?> getAll();
	public String getString(String key, String def);
	public Editor edit();
	public interface Editor {
		Editor clear();
		Editor putFloat(String key, float value);
		boolean commit();
		Editor remove(String key);
		Editor putInt(String key, int value);
		Editor putString(String key, String value);
		Editor putLong(String key, long l);
		Editor putBoolean(String key, boolean b);
	}
	public interface StoreListener {
		public void onStoreReady(PrefStore store, String name);
	}
}
