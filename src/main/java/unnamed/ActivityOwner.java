package unnamed;

import android.app.Activity;

/**
 * The activity that IntentLauncher starts its intent from, reached as host.owner.activity through
 * a Host (the launcher's host; not the lifecycle token ActivityHost).
 */
final class ActivityOwner {
    final Activity activity;

    ActivityOwner(Activity activity) {
        this.activity = activity;
    }

    final class Host {
        final ActivityOwner owner = ActivityOwner.this;
    }
}
