package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that register themselves, in order. The home screen registers first, so the bottom
 * of the stack is home.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void pop(Activity activity) {
        remove(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered screen above home.
     */
    public void finishAllExceptHome() {
        while (activities.size() > 1) {
            activities.remove(activities.size() - 1).finish();
        }
    }

    /**
     * The bottom screen, home, or null when none is registered.
     */
    public Activity home() {
        return activities.isEmpty() ? null : activities.get(0);
    }

    public void finishToHome() {
        finishAllExceptHome();
    }
}
