package unnamed;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * A classifier's sampling state: the sample window that SamplingTask fills, the handlers it runs
 * and posts on, and the JSON form of a classification.
 */
public abstract class ClassifierBase {
    static final int BUFFER_SIZE = 8;
    static final int SAMPLING_INTERVAL_MS = 20;

    final Classifier classifier;
    final SensorSample[] samples = new SensorSample[BUFFER_SIZE];
    int index;
    Handler samplingHandler;
    Handler resultHandler;

    ClassifierBase(Classifier classifier) {
        this.classifier = classifier;
    }

    int bufferSize() {
        return samples.length;
    }

    int samplingIntervalMs() {
        return SAMPLING_INTERVAL_MS;
    }

    /** Drops the window, so the next run starts filling it anew. */
    void finishBatch() {
        Arrays.fill(samples, null);
        index = 0;
    }

    abstract JSONObject buildJson(double[] result) throws JSONException;
}
