package unnamed;

/**
 * The response and user cache under the name ApiRequest uses: DiskCache.getInstance() is
 * AppPreferences.getInstance(), so the "user_info" stored here is what App.loadUserInfo reads.
 */
public class DiskCache extends AppPreferences {
    private DiskCache() {
        super("limixuexi");
    }
}
