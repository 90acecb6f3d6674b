/*
 * Process-wide preferences store under one fixed namespace, created lazily with double-checked
 * locking on a volatile field. Its keys go through the user prefix the parent class adds.
 */
package unnamed;

public class AppPreferences extends PrefixedPreferences {

    private static volatile AppPreferences instance;

    protected AppPreferences(String namespace) {
        super(namespace);
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences("limixuexi");
                }
            }
        }
        return instance;
    }
}
