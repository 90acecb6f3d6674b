/*
 * Holds the 24 per-axis statistics that FeatureExtractor fills from orientation readings. Its
 * toVector flattens them axis by axis (min, max, mean, var, meanDiff, mad, highBand, lowBand), not
 * in the order declared here.
 */
package unnamed;

public class FeatureVector {
    // Number of features extracted for the signal
    public static final int FEATURE_COUNT = 24;

    public float minX;
    public float minY;
    public float minZ;
    public float maxX;
    public float maxY;
    public float maxZ;
    public float meanX;
    public float meanY;
    public float meanZ;
    public float varX;
    public float varY;
    public float varZ;
    public float meanDiffX;
    public float meanDiffY;
    public float meanDiffZ;
    public float madX;
    public float madY;
    public float madZ;
    public float highBandX;
    public float highBandY;
    public float highBandZ;
    public float lowBandX;
    public float lowBandY;
    public float lowBandZ;

    public FeatureVector() {
        // Min starts at 10000 and max at -10000. A vector whose extraction failed before the min
        // and max steps therefore shows min above max, while every other field stays 0.
        minX = 10000;
        minY = 10000;
        minZ = 10000;
        maxX = -10000;
        maxY = -10000;
        maxZ = -10000;
        meanX = 0;
        meanY = 0;
        meanZ = 0;
        varX = 0;
        varY = 0;
        varZ = 0;
        meanDiffX = 0;
        meanDiffY = 0;
        meanDiffZ = 0;
        madX = 0;
        madY = 0;
        madZ = 0;
        highBandX = 0;
        highBandY = 0;
        highBandZ = 0;
        lowBandX = 0;
        lowBandY = 0;
        lowBandZ = 0;
    }

}
