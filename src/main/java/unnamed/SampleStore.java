package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the latest sensor samples taken, at most MAX_SAMPLES.
 */
public final class SampleStore {
    static final int MAX_SAMPLES = 1000;
    private static final List<SensorSample> SAMPLES = new ArrayList<SensorSample>();

    private SampleStore() {
    }

    public static synchronized void add(SensorSample sample) {
        if (SAMPLES.size() >= MAX_SAMPLES) {
            SAMPLES.remove(0);
        }
        SensorSample copy = new SensorSample();
        copy.copyFrom(sample);
        SAMPLES.add(copy);
    }
}
