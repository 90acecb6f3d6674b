package unnamed;

/**
 * Classifies a window of sensor samples taken at rate samples per second.
 */
public interface Classifier {

    double[] classify(SensorSample[] samples, int rate, int size);
}
