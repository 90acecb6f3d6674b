/*
 * Detects a device shake with the accelerometer for a limited time and reports it to one listener.
 * The constructor registers ShakeSensorListener at game rate and queues a delayed message to
 * UnregisterHandler on the main looper. Whichever comes first, a detected shake or that 10-second
 * message, unregisters the sensor. Both helpers read this object's package-private fields directly
 * as shared state.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

/**
 * 甩动检测
 */
public class ShakeDetector {
    private static final long UNREGISTER_DELAY_MS = 1000 * 10;
    private static final int MSG_UNREGISTER = 10;

    private final int MIN_INTERVAL_MS = 250;
    private final int SHAKE_THRESHOLD = 18;
    private final int SHAKE_COUNT = 5;

    private static volatile ShakeDetector instance;

    private Handler handler;
    SensorManager sensorManager;
    SensorEventListener sensorListener;
    Context context = null;
    /**
     * The sensor listener overwrites this on every sample it accepts, not only on shakes, which
     * keeps accepted samples more than 250 ms apart.
     */
    long lastShakeTime = 0;
    OnShakeListener listener = null;

    private ShakeDetector(Context context) {
        handler = new UnregisterHandler(this, Looper.getMainLooper());
        sensorListener = new ShakeSensorListener(this);
        try {
            this.context = context;
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
            // 一段时间后自动停止监听
            handler.sendEmptyMessageDelayed(MSG_UNREGISTER, UNREGISTER_DELAY_MS);
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
    }

    public interface OnShakeListener {

        void onShake();
    }

    /**
     * Only the first call's Context is kept and only then is the sensor registered; later calls
     * return that instance and ignore their argument.
     */
    public static ShakeDetector getInstance(Context context) {
        if (instance == null) {
            synchronized (ShakeDetector.class) {
                if (instance == null) {
                    instance = new ShakeDetector(context);
                }
            }
        }
        return instance;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

}
