package unnamed;

/**
 * One row of a Dataset: its input features followed by its target columns.
 */
public class Sample {
    private final double[] values;

    public Sample(double[] values) {
        this.values = values;
    }

    public double getValue(int column) {
        return values[column];
    }
}
