/*
 * Counts strong accelerometer samples and fires the owner's shake callback at the fifth. Samples
 * are accepted at most once per 250 ms through the owner's lastShakeTime. The count carries across
 * samples until it reaches five, so strong readings need not be consecutive. Any exception is
 * swallowed, so a failing sample is skipped.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

class ShakeSensorListener implements SensorEventListener {
    final ShakeDetector owner;
    private int shakeCount;

    ShakeSensorListener(ShakeDetector owner) {
        this.owner = owner;
        shakeCount = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            long now = System.currentTimeMillis();
            int sensorType = event.sensor.getType();
            if (now - owner.lastShakeTime > 250L
                    && sensorType == Sensor.TYPE_ACCELEROMETER) {
                // The timestamp is updated before the force test, so weak samples also start a new
                // 250 ms gap.
                owner.lastShakeTime = now;
                float[] values = event.values;
                // A single axis beyond 18 m/s² counts; gravity alone, about 9.8, never does.
                if (Math.abs(values[0]) > 18.0F
                        || Math.abs(values[1]) > 18.0F
                        || Math.abs(values[2]) > 18.0F) {
                    shakeCount++;
                }

                if (shakeCount >= 5) {
                    if (owner.listener != null) {
                        // The 100 ms vibration runs only with the VIBRATE permission, and the
                        // callback and unregister run either way.
                        if (owner.context.checkCallingOrSelfPermission("android.permission.VIBRATE") == PackageManager.PERMISSION_GRANTED) {
                            Vibrator vibrator = (Vibrator)
                                    owner.context.getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(100);
                        }
                        owner.listener.onShake();
                        if (owner.sensorManager != null) {
                            owner.sensorManager.unregisterListener(owner.sensorListener);
                        }
                    }
                    // The count resets even when no listener is set; the sensor then stays
                    // registered and counting starts over.
                    shakeCount = 0;
                }
            }
        } catch (Throwable e) {
        }
    }
}
