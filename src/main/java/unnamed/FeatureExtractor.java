package unnamed;

/**
 * Holds one FeatureVector, replaced on each extraction, so toVector reports the latest values and
 * never those of an earlier call.
 */
public class FeatureExtractor {

    private FeatureVector features;
    private int sampleCount;

    public FeatureExtractor()
    {
        features = new FeatureVector();
        sampleCount = 0;
    }

    /**
     * Uses the orientation vectors, not acceleration. Any failure here is logged and leaves the
     * FeatureVector constructor defaults for the values not yet computed.
     */
    public void extractFeatures(SensorSample[] samples, int rate, int size)
    {
        try {
            features = new FeatureVector();
            sampleCount = samples.length;

            float[][] values = new float[3][sampleCount];

            for (int i = 0; i < sampleCount; i++) {
                // Use the orientation sensor
                values[0][i] = samples[i].orientation[0];
                values[1][i] = samples[i].orientation[1];
                values[2][i] = samples[i].orientation[2];

            }

            computeFeatures(values, rate, size);
        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
    }

    private void computeFeatures(float[][] values, int rate, int size) {
        // A failure partway is logged and skips the remaining steps. The later fields then keep
        // the constructor defaults.
        try {

            // Compute max, min, mean and dispersion values
            features.maxX = StatsUtil.max(values[0]);
            features.maxY = StatsUtil.max(values[1]);
            features.maxZ = StatsUtil.max(values[2]);

            features.minX = StatsUtil.min(values[0]);
            features.minY = StatsUtil.min(values[1]);
            features.minZ = StatsUtil.min(values[2]);

            features.meanX = StatsUtil.mean(values[0]);
            features.meanY = StatsUtil.mean(values[1]);
            features.meanZ = StatsUtil.mean(values[2]);

            features.varX = StatsUtil.dispersion(values[0]);
            features.varY = StatsUtil.dispersion(values[1]);
            features.varZ = StatsUtil.dispersion(values[2]);

            // Compute mean and dispersion of the differences for each axis
            computeAxisStats(values, 0);
            computeAxisStats(values, 1);
            computeAxisStats(values, 2);

            // Compute the energy bands for each axis
            computeAxisBands(values, rate, size, 0);
            computeAxisBands(values, rate, size, 1);
            computeAxisBands(values, rate, size, 2);

        } catch (Throwable e) {
            ErrorLogger2.log(e);
        }
    }

    /**
     * Computes the mean and the dispersion of the differences of the
     * sensor values along one of the axes of the phone's sensor.
     *
     * @param values Array of sensor values along all three axes
     * @param axis The axis to check against
     */
    private void computeAxisStats(float[][] values, int axis) {
        // An axis outside 0 to 2 computes the differences but stores nothing.
        float[] diff = StatsUtil.differences(values[axis]);

        if (axis == 0) {
            features.meanDiffX = StatsUtil.mean(diff);
            features.madX = StatsUtil.dispersion(diff);
        } else if (axis == 1) {
            features.meanDiffY = StatsUtil.mean(diff);
            features.madY = StatsUtil.dispersion(diff);
        } else if (axis == 2) {
            features.meanDiffZ = StatsUtil.mean(diff);
            features.madZ = StatsUtil.dispersion(diff);
        }
    }

    /**
     * Computes the energy along two signal bands for one of the axis in the
     * phones sensor.
     *
     * @param values Array of sensor values along all three axes
     * @param rate Sampling rate
     * @param inputLength Size of the input array
     * @param axis The axis to check against
     */
    private void computeAxisBands(float[][] values, int rate, int inputLength, int axis) {
        // Entry 0 of the result is taken as the low band and entry 1 as the high band.
        float[] energyBands = StatsUtil.bandEnergies(values[axis], rate, inputLength);

        if (axis == 0) {
            features.lowBandX = energyBands[0];
            features.highBandX = energyBands[1];
        } else if (axis == 1) {
            features.lowBandY = energyBands[0];
            features.highBandY = energyBands[1];
        } else if (axis == 2) {
            features.lowBandZ = energyBands[0];
            features.highBandZ = energyBands[1];
        }
    }

    /**
     * Before any extraction, this returns the FeatureVector constructor defaults.
     */
    public double[] toVector() {
        // Per axis the order is min, max, mean, var, meanDiff, mad, highBand, lowBand, for X, then
        // Y, then Z. That gives 8 times 3 entries, matching FeatureVector.FEATURE_COUNT. Consumers
        // depend on this order, which differs from the field declaration order.
        double[] v = new double[] {
            features.minX, features.maxX, features.meanX, features.varX, features.meanDiffX,
            features.madX, features.highBandX, features.lowBandX, features.minY, features.maxY,
            features.meanY, features.varY, features.meanDiffY, features.madY, features.highBandY,
            features.lowBandY, features.minZ, features.maxZ, features.meanZ, features.varZ,
            features.meanDiffZ, features.madZ, features.highBandZ, features.lowBandZ
        };

        return v;
    }
}
