/*
 * Holds one reading as seven three-element float vectors, each zero-filled at construction, so a
 * new sample has no null vectors. copyFrom fills an existing sample from another without sharing
 * arrays. toString gives comma-separated values for six of the vectors.
 */
package unnamed;

/**
 * Used to store measurements for the different sensor types.
 */
public class SensorSample {

    public float[] accel;
    public float[] gyro;
    public float[] magnet;
    public float[] linear;
    public float[] gravity;
    public float[] orientation;
    public float[] angles;

    public SensorSample() {
        // Each array has length 3, because copyFrom copies exactly three elements and formatVector
        // reads indices 0 to 2.
        this.accel = new float[] {0, 0, 0};
        this.gyro = new float[] {0, 0, 0};
        this.magnet = new float[] {0, 0, 0};
        this.linear = new float[] {0, 0, 0};
        this.gravity = new float[] {0, 0, 0};
        this.orientation = new float[] {0, 0, 0};
        this.angles = new float[] {0, 0, 0};
    }

    /**
     * Copies accel, gyro, magnet, linear, gravity, orientation and angles into this sample's own
     * arrays. A failure, such as a null array in other, is swallowed, and the vectors copied before
     * it stay copied.
     */
    public void copyFrom(SensorSample other) {
        try {
            System.arraycopy(other.accel, 0, this.accel, 0, 3);
            System.arraycopy(other.gyro, 0, this.gyro, 0, 3);
            System.arraycopy(other.magnet, 0, this.magnet, 0, 3);
            System.arraycopy(other.linear, 0, this.linear, 0, 3);
            System.arraycopy(other.gravity, 0, this.gravity, 0, 3);
            System.arraycopy(other.orientation, 0, this.orientation, 0, 3);
            System.arraycopy(other.angles, 0, this.angles, 0, 3);
        } catch (Throwable e) {
        }
    }

    /**
     * angles is left out, so the output has 18 values: accel, gyro, magnet, linear, gravity and
     * orientation, each as x,y,z.
     */
    private String formatAll() {
        StringBuilder sb = new StringBuilder();
        sb.append(formatVector(accel));
        sb.append(",");
        sb.append(formatVector(gyro));
        sb.append(",");
        sb.append(formatVector(magnet));
        sb.append(",");
        sb.append(formatVector(linear));
        sb.append(",");
        sb.append(formatVector(gravity));
        sb.append(",");
        sb.append(formatVector(orientation));
        return sb.toString();
    }

    @Override
    public String toString() {
        return formatAll();
    }

    private String formatVector(float[] v) {
        StringBuilder sb = new StringBuilder();
        // String.valueOf uses Java's float form, for example 1.0 rather than 1. A vector shorter
        // than three elements throws.
        sb.append(String.valueOf(v[0]));
        sb.append(",");
        sb.append(String.valueOf(v[1]));
        sb.append(",");
        sb.append(String.valueOf(v[2]));
        return sb.toString();
    }
}
