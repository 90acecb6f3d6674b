/*
 * Runs on the main looper and, for a message whose what is 10, unregisters the owner's sensor
 * listener once ShakeDetector's delay expires.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UnregisterHandler extends Handler {

    final ShakeDetector owner;

    UnregisterHandler(ShakeDetector owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 10 && owner.sensorManager != null) {
            owner.sensorManager.unregisterListener(owner.sensorListener);
        }
    }
}
