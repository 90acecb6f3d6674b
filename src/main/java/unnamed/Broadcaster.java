package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Wakes the push receiver of one package: a broadcast to that package alone, which only holders of
 * the push service permission receive.
 */
final class Broadcaster {
    static final String ACTION_WAKE = "unnamed.push.action.WAKE";

    private Broadcaster() {
    }

    static void sendToPackage(Context context, String packageName) {
        if (packageName == null) {
            return;
        }
        Intent intent = new Intent(ACTION_WAKE);
        intent.setPackage(packageName);
        context.sendBroadcast(intent, GetuiConstants.PermissionNames.SERVICE_PERMISSION);
    }
}
