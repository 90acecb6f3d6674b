/*
 * Keeps a process-wide record of the app's activities, fed by the platform's lifecycle callbacks:
 * a list of activities created but not yet destroyed, a count of those started but not stopped,
 * and a weak handle to the last one resumed. init must run with the Application before any query
 * means anything. After that, isBackground, getTopActivity and finishAll read the state those
 * callbacks keep.
 */
package unnamed;

import android.support.annotation.Nullable;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Tracks foreground Activities to know whether the app is in foreground and monitor the lifecycle
 * of activities.
 */
public final class ActivityTracker {
    private static ActivityTracker instance;

    /**
     * Holds strong references from onActivityCreated until onActivityDestroyed or finishAll.
     */
    private List<Activity> activities = new LinkedList<>();
    /**
     * Weak, so a destroyed activity can still be collected; getResumedActivity then yields null.
     */
    private WeakReference<Activity> resumedActivity;
    /**
     * Started minus stopped: A starts (1), B starts (2), A stops (1), so the app still counts as
     * foreground.
     */
    private int startedCount;

    private ActivityTracker() {
        //ignored
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Call once: each call registers another callback set, so a second call would move
     * startedCount by 2 per start.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ++startedCount;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Not cleared on pause, so the top activity stays the last one resumed.
                resumedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                //no-op
            }

            @Override
            public void onActivityStopped(Activity activity) {
                --startedCount;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                //no-op
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public boolean isBackground() {
        return startedCount == 0;
    }

    public boolean isForeground() {
        return !isBackground();
    }

    /**
     * The activity resumed last.
     */
    @Nullable
    public Activity getTopActivity() {
        return getResumedActivity();
    }

    public void finishAll() {
        if (activities == null) {
            return;
        }
        for (Activity activity : activities) {
            activity.finish();
        }
        // Emptied at once; onActivityDestroyed later finds nothing to remove.
        activities.clear();
    }

    @Nullable
    public Activity getResumedActivity() {
        return resumedActivity != null ? resumedActivity.get() : null;
    }
}
