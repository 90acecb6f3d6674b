/*
 * Preferences wrapper that prefixes every overridden key with the current user's uid and a colon,
 * so each user reads and writes separate entries in one namespace.
 */
package unnamed;

public class PrefixedPreferences extends SharedPrefsBase {

    /**
     * Static, so all instances share it. It changes only when updatePrefix runs, and entries
     * written under an earlier uid stay stored but are no longer read.
     */
    private static String prefix = "";

    protected PrefixedPreferences(String namespace) {
        super(namespace);
    }

    public static void updatePrefix() {
        prefix = App.getUserInfo().uid;
    }

    private String prefixKey(String key) {
        // Example: uid 42 and key score give the stored key 42:score.
        return prefix + ":" + key;
    }

    @Override
    public int getInt(String key, int def) {
        return super.getInt(prefixKey(key), def);
    }

    @Override
    public void put(String key, int value) {
        super.put(prefixKey(key), value);
    }

    @Override
    public String getString(String key, String def) {
        return super.getString(prefixKey(key), def);
    }

    @Override
    public void put(String key, String value) {
        super.put(prefixKey(key), value);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return super.getBoolean(prefixKey(key), def);
    }

    @Override
    public void put(String key, boolean value) {
        super.put(prefixKey(key), value);
    }

    @Override
    public long getLong(String key, long def) {
        return super.getLong(prefixKey(key), def);
    }

    @Override
    public void put(String key, long value) {
        super.put(prefixKey(key), value);
    }

    @Override
    public void remove(String key) {
        super.remove(prefixKey(key));
    }
}
