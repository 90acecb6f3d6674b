package unnamed;

import android.content.Intent;

/**
 * How the push SDK hands an intent on.
 */
final class IntentDispatcher {
    interface SendListener {
        void sendIntent(Intent intent);
    }

    private IntentDispatcher() {
    }
}
