package unnamed;

/**
 * Statistics of a signal for the sensor classifiers.
 */
public final class StatsUtil {
    private StatsUtil() {
    }

    public static float max(float[] values) {
        float max = -Float.MAX_VALUE;
        for (float v : values) {
            max = Math.max(max, v);
        }
        return max;
    }

    public static float min(float[] values) {
        float min = Float.MAX_VALUE;
        for (float v : values) {
            min = Math.min(min, v);
        }
        return min;
    }

    public static float mean(float[] values) {
        if (values.length == 0) {
            return 0;
        }
        double sum = 0;
        for (float v : values) {
            sum += v;
        }
        return (float) (sum / values.length);
    }

    /** The variance about the mean. */
    public static float dispersion(float[] values) {
        if (values.length == 0) {
            return 0;
        }
        float mean = mean(values);
        double sum = 0;
        for (float v : values) {
            sum += (v - mean) * (v - mean);
        }
        return (float) (sum / values.length);
    }

    /** Differences of neighbouring values: values[i + 1] - values[i]. */
    public static float[] differences(float[] values) {
        float[] diff = new float[Math.max(values.length - 1, 0)];
        for (int i = 0; i < diff.length; i++) {
            diff[i] = values[i + 1] - values[i];
        }
        return diff;
    }

    /**
     * The signal's energy {low band, high band} from its discrete Fourier transform over the first
     * size values, the mean left out; rate is the samples per second. The low band runs up to a
     * quarter of the rate (half the highest frequency the window holds), the high band above it.
     */
    public static float[] bandEnergies(float[] values, int rate, int size) {
        int n = Math.min(size, values.length);
        float mean = 0;
        for (int i = 0; i < n; i++) {
            mean += values[i] / n;
        }
        float[] bands = new float[2];
        for (int k = 1; k <= n / 2; k++) {
            double re = 0;
            double im = 0;
            for (int i = 0; i < n; i++) {
                double angle = 2 * Math.PI * k * i / n;
                re += (values[i] - mean) * Math.cos(angle);
                im -= (values[i] - mean) * Math.sin(angle);
            }
            double energy = (re * re + im * im) / n;
            bands[(double) k * rate / n <= rate / 4.0 ? 0 : 1] += (float) energy;
        }
        return bands;
    }
}
