/*
 * Wraps an activity in a Runnable whose run calls finish on it, so closing the activity can be
 * scheduled like any other task.
 */
package unnamed;

import android.app.Activity;

final class ActivityFinisher implements Runnable {
	final Activity activity;

	ActivityFinisher(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.finish();
	}
}
