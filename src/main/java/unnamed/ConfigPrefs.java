package unnamed;

/**
 * The app's settings (session token and cookies, phone number, upgrade state), under no user
 * prefix.
 */
public class ConfigPrefs extends SharedPrefsBase {
    private static ConfigPrefs instance;

    private ConfigPrefs() {
        super("limi_config");
    }

    public static synchronized ConfigPrefs getInstance() {
        if (instance == null) {
            instance = new ConfigPrefs();
        }
        return instance;
    }

    public static ConfigPrefs getPrefs() {
        return getInstance();
    }
}
