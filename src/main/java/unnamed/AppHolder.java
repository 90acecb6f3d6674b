/*
 * Eagerly created single instance, which EventObserver posts as its start marker.
 */
package unnamed;

public class AppHolder {
    private static AppHolder instance = new AppHolder();

    private AppHolder() {
    }

    public static AppHolder getInstance() {
        return instance;
    }
}
