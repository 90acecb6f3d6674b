package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Samples the motion sensors on its own thread: every sensor event updates latestSample, a
 * SamplingTask copies it into the classifier's window, and each full window's classification is
 * handed to the listener on the main thread.
 */
public class SensorService implements SensorEventListener {
    private static final int[] SENSOR_TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE,
            Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_GRAVITY,
            Sensor.TYPE_ORIENTATION};

    public interface ResultListener {
        void onResult(JSONObject result);
    }

    final Context context;
    final SensorSample latestSample = new SensorSample();
    volatile boolean running;
    private final ClassifierBase state;
    private final ResultListener listener;
    private final Handler handler;
    private final float[] rotation = new float[9];

    public SensorService(Context context, ClassifierBase state, ResultListener listener) {
        this.context = context;
        this.state = state;
        this.listener = listener;
        HandlerThread thread = new HandlerThread("SensorService");
        thread.start();
        handler = new SensorEventHandler(this, thread.getLooper());
        state.samplingHandler = handler;
        state.resultHandler = new Handler(Looper.getMainLooper());
    }

    /** A service for the posture classifier, reporting {"status": .., "ts": ..}. */
    public static SensorService posture(Context context, ResultListener listener) {
        return new SensorService(context, new StatusJsonBuilder(new PostureClassifier()), listener);
    }

    public void start() {
        handler.sendEmptyMessage(13);
    }

    public void stop() {
        handler.sendEmptyMessage(14);
    }

    void startSampling() {
        if (running) {
            return;
        }
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        for (int type : SENSOR_TYPES) {
            Sensor sensor = manager.getDefaultSensor(type);
            if (sensor != null) {
                manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME, handler);
            }
        }
        running = true;
        state.finishBatch();
        handler.post(new SamplingTask(this, state));
    }

    void stopSampling() {
        running = false;
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    void handleSensorEvent(SensorEvent event) {
        float[] target;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: target = latestSample.accel; break;
            case Sensor.TYPE_GYROSCOPE: target = latestSample.gyro; break;
            case Sensor.TYPE_MAGNETIC_FIELD: target = latestSample.magnet; break;
            case Sensor.TYPE_LINEAR_ACCELERATION: target = latestSample.linear; break;
            case Sensor.TYPE_GRAVITY: target = latestSample.gravity; break;
            case Sensor.TYPE_ORIENTATION: target = latestSample.orientation; break;
            default: return;
        }
        System.arraycopy(event.values, 0, target, 0, 3);
        // azimuth, pitch and roll in radians from gravity and the magnetic field
        if (SensorManager.getRotationMatrix(rotation, null, latestSample.accel, latestSample.magnet)) {
            SensorManager.getOrientation(rotation, latestSample.angles);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        handler.obtainMessage(1, event).sendToTarget();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    void postResult(ClassifierBase state, JSONObject result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
