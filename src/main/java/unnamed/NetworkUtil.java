package unnamed;

import android.content.Context;

/**
 * Network state under the names screens use; the check is ValidationUtils.isNetworkConnected.
 */
public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return ValidationUtils.isNetworkConnected(context);
    }

    public static boolean isOnline(Context context) {
        return ValidationUtils.isNetworkConnected(context);
    }
}
