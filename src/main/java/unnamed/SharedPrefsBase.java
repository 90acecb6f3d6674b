package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed access to one SharedPreferences file (the namespace) of the app's context. Writes are
 * applied at once; commit() waits until every store's writes are on disk.
 */
public class SharedPrefsBase {
    private static final List<SharedPrefsBase> stores = new ArrayList<>();
    private final SharedPreferences prefs;

    protected SharedPrefsBase(String namespace) {
        prefs = AppContextHolder.context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
        synchronized (stores) {
            stores.add(this);
        }
    }

    public static void commit() {
        synchronized (stores) {
            for (SharedPrefsBase store : stores) {
                store.prefs.edit().commit();
            }
        }
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void saveString(String key, String value) {
        put(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
