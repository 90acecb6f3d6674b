/*
 * Runs on the given looper's thread and forwards messages to the owning service. Code 13 starts
 * sampling, 14 stops it, and 1 carries a SensorEvent. Other codes are ignored, and any failure is
 * logged.
 */
package unnamed;

import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SensorEventHandler extends Handler {

    final SensorService owner;

    SensorEventHandler(SensorService owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 13: // start sampling
                    owner.startSampling();
                    break;
                case 14: // stop sampling
                    owner.stopSampling();
                    break;
                case 1: // sensor event
                    // The cast expects a SensorEvent in obj for code 1. Any other object throws
                    // and is logged.
                    SensorEvent event = (SensorEvent) message.obj;
                    owner.handleSensorEvent(event);
                    break;
            }
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
    }
}
