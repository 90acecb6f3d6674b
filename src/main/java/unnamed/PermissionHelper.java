package unnamed;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for permissions; the answer comes to the activity's onRequestPermissionsResult.
 */
public class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
