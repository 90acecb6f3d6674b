package unnamed;

import android.content.Context;

/**
 * Keeps the device's id and key in SyncedPrefs (shared preferences with a copy on external
 * storage), created once on first read.
 */
public final class DeviceStore {
    static final String STORE_DIR = ".deviceid";
    static final String PREFS_NAME = "device_store";
    static final String KEY_STORED_VALUE = "device_id";
    static final String KEY_DEVICE_KEY = "device_key";

    private static DeviceStore instance;

    private final Context context;
    private final SyncedPrefs prefs;

    private DeviceStore(Context context) {
        this.context = context;
        this.prefs = new SyncedPrefs(context, STORE_DIR, PREFS_NAME, true, false);
    }

    public static synchronized DeviceStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStore(context.getApplicationContext());
        }
        return instance;
    }

    /** The stored id; a new random one is stored on first use. */
    public synchronized String readStoredValue() {
        return read(KEY_STORED_VALUE, DeviceIdentifier.generateRandomId());
    }

    /** The stored device key; the device's own id (or a random one) is stored on first use. */
    public synchronized String readDeviceKey() {
        return read(KEY_DEVICE_KEY, DeviceIdentifier.getDeviceId(context));
    }

    private String read(String key, String fresh) {
        String value = prefs.getString(key);
        if (StringUtils.isEmpty(value)) {
            prefs.putString(key, fresh);
            prefs.commit();
            value = fresh;
        }
        return value;
    }
}
