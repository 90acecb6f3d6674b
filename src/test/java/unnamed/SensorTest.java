package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorTest {

    private static SensorSample[] window(float pitch) {
        SensorSample[] samples = new SensorSample[8];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = new SensorSample();
            samples[i].orientation[0] = i;
            samples[i].accel[0] = i % 2 == 0 ? 0 : 3;
            samples[i].accel[1] = i % 2 == 0 ? 0 : 4;
            samples[i].angles[1] = pitch;
        }
        return samples;
    }

    @Test
    public void samplesGiveFeaturesAndAPosture() throws Exception {
        FeatureExtractor extractor = new FeatureExtractor();
        extractor.extractFeatures(window(-0.5f), 50, 8);
        double[] features = extractor.toVector();
        assertArrayEquals(new double[] {0, 7, 3.5, 5.25, 1, 0}, java.util.Arrays.copyOf(features, 6), 1e-6);
        assertTrue(features[6] + features[7] > 0);

        StatusJsonBuilder posture = new StatusJsonBuilder(new PostureClassifier());
        assertTrue(posture.buildJson(posture.classifier.classify(window(-0.5f), 50, 8)).getBoolean("status"));
        assertArrayEquals(new double[] {0, 1}, new PostureClassifier().classify(window(0f), 50, 8), 0);
    }

    /** The posture service's first window while the device is held at accel, scaled by 1 and scale in turn. */
    private static JSONObject firstPosture(float[] accel, float scale) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager shadow = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadow.addSensor(accelerometer);
        shadow.addSensor(magnet);
        final AtomicReference<JSONObject> result = new AtomicReference<JSONObject>();
        SensorService service = SensorService.posture(context, result::set);
        service.start();
        for (int i = 0; i < 250 && result.get() == null; i++) {
            float k = i % 2 == 0 ? 1 : scale;
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnet)
                    .setTimestamp(i).setValues(new float[] {0, 20, -40}).build());
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(i).setValues(new float[] {accel[0] * k, accel[1] * k, accel[2] * k}).build());
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        service.stop();
        return result.get();
    }

    @Test
    public void theServiceReportsARaisedMovingDevice() throws Exception {
        // pitch asin(-6.3 / 9.8) = -40 degrees, magnitude 9.8 and 12.7 in turn
        assertTrue(firstPosture(new float[] {0, 6.3f, 7.51f}, 1.3f).getBoolean("status"));
        assertFalse(firstPosture(new float[] {0, 0, 9.8f}, 1).getBoolean("status"));
    }

    @Test
    public void fiveStrongShakesAreOneShake() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);
        final AtomicInteger shakes = new AtomicInteger();
        ShakeDetector.getInstance(context).setOnShakeListener(shakes::incrementAndGet);

        for (int i = 0; i < 5; i++) {
            Thread.sleep(260);
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(i).setValues(new float[] {i == 2 ? 5 : 25, 0, 0}).build());
        }
        assertEquals(0, shakes.get());
        Thread.sleep(260);
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(9).setValues(new float[] {0, -25, 0}).build());

        assertEquals(1, shakes.get());
        assertTrue(shadow.getListeners().isEmpty());
    }
}
