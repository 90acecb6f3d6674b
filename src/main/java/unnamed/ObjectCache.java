/*
 * Process-wide map from string keys to weakly held objects: get returns null once the object has
 * been garbage collected, though the key stays in the map until it is removed or cleared. The map
 * has no synchronization.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ObjectCache {

    private static final HashMap<String, WeakReference<Object>> cache = new HashMap<>();

    private ObjectCache() {
    }

    public static <T> T get(String key) {
        WeakReference<Object> ref = cache.get(key);
        if (ref == null) return null;
        // Unchecked cast to the caller's type, so a mismatch throws ClassCastException where the
        // result is assigned.
        return (T) ref.get();
    }

    public static void put(String key, Object value) {
        WeakReference<Object> ref = new WeakReference<>(value);
        cache.put(key, ref);
    }

    public static void remove(String key) {
        cache.remove(key);
    }

    public static void clear() {
        cache.clear();
    }
}
