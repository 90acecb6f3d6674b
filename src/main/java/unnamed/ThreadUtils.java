/*
 * Checks whether the caller runs on the Android main looper thread.
 */
package unnamed;

import android.os.Looper;

public class ThreadUtils {

	public static boolean isMainThread() {
		return null != Looper.myLooper()
				&& Looper.myLooper() == Looper.getMainLooper();
	}

}
