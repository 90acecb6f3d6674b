package unnamed;

import android.app.Activity;

/**
 * Starts page transactions on an activity's containers (BaseActivity2.getPageManager).
 */
public class PageManager {
    private final Activity activity;

    public PageManager(Activity activity) {
        this.activity = activity;
    }

    public PageTransaction beginTransaction() {
        return new PageTransaction(activity);
    }
}
