/*
 * Keeps one process-wide weak reference to an Activity: setActivity replaces it and getActivity
 * reads it back. Holding the Activity this way does not stop it from being garbage collected.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;

/**
 * 保存Activity的弱引用
 */
public class ActivityHolder {

    private static ActivityHolder instance = new ActivityHolder();

    private ActivityHolder() {}

    public static ActivityHolder getInstance() {
        return instance;
    }


    private WeakReference<Activity> activityRef;//弱应用


    public Activity getActivity() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
            if (Build.VERSION.SDK_INT >= 17) {
                // Activity.isDestroyed exists only from API 17. Below that, an Activity that is
                // destroyed but not yet collected is still returned.
                activity = activity == null || activity.isDestroyed() ? null : activity;
            }
        }
        return activity;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }
}
