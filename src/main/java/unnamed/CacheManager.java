package unnamed;

/**
 * AppPreferences under the name the login screens store "user_info" with: CacheManager.getInstance()
 * is AppPreferences.getInstance().
 */
public class CacheManager extends AppPreferences {
    private CacheManager() {
        super("limixuexi");
    }
}
