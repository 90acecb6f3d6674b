/*
 * Shared marker object with flag true, posted by EventObserver on subscribe; the public
 * constructors also allow separate instances.
 */
package unnamed;

public class FlagHolder {
    private static FlagHolder instance = new FlagHolder();

    public boolean flag = true;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public FlagHolder() {
    }

    public static FlagHolder getInstance() {
        return instance;
    }
}
