/*
 * Returns {1, 0} when the device is tilted and moving, and {0, 1} otherwise. Tilted means pitched
 * downward with roll near level, or rolled sideways with pitch near level. Moving means the
 * acceleration magnitude varies. Pitch and roll come from angles[1] and angles[2], averaged and
 * then converted with Math.toDegrees.
 */
package unnamed;

public class PostureClassifier implements Classifier {

    @Override
    public double[] classify(SensorSample[] samples, int rate, int size) {
        float[] accelSignal = new float[samples.length];
        float[] pitchValues = new float[samples.length];
        float[] rollValues = new float[samples.length];

        for (int i = 0; i < samples.length; i++)
        {
            // Calculate the magnitude of the acceleration vector
            accelSignal[i] = (float)Math.sqrt(Math.pow(samples[i].accel[0],2) + Math.pow(samples[i].accel[1], 2) + Math.pow(samples[i].accel[2], 2));

            pitchValues[i] = samples[i].angles[1];
            rollValues[i] = samples[i].angles[2];
        }

        // The dispersion is of the magnitude, so holding a steady tilt with no motion gives a low
        // value and {0, 1}.
        float accelSignalVar = StatsUtil.dispersion(accelSignal);
        float pitch = (float)Math.toDegrees(StatsUtil.mean(pitchValues));
        float roll = (float)Math.toDegrees(StatsUtil.mean(rollValues));

        // Acceleration signal strength check
        boolean movementStrong = accelSignalVar > 0.2;

        // Device orientation checks
        boolean pitchDownward = pitch < -15.0f && pitch > -60.0f;
        // Roll of 30 or -30 counts as sideways. A roll of exactly 15 counts as flat, because the
        // flat test is inclusive and this test is strict.
        boolean rollSide = (roll < -15.0f && roll > -60.0f) || (roll >  15.0f && roll <  60.0f);
        boolean pitchFlat = pitch >= -15.0f && pitch <= 15.0f;
        boolean rollFlat = roll >= -15.0f && roll <=  15.0f;

        // Example: pitch -30 with roll 5 is downward and flat, so it is landscape.
        boolean landscape = (pitchDownward && rollFlat) || (rollSide && pitchFlat);
        if (landscape && movementStrong) {
            return new double[] {1, 0};
        }
        return new double[] {0, 1};
    }
}
