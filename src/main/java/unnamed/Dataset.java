package unnamed;

/**
 * The rows ForestBuilder grows trees on. cardinalities[c] is the number of categories of column c
 * (values 0 .. n-1), or 0 for a numeric column; the last columns are the targets.
 */
public class Dataset {
    private final Sample[] rows;
    private final int[] cardinalities;

    public Dataset(double[][] rows, int[] cardinalities) {
        this.rows = new Sample[rows.length];
        for (int i = 0; i < rows.length; i++) {
            this.rows[i] = new Sample(rows[i]);
        }
        this.cardinalities = cardinalities;
    }

    public int getColumnCount() {
        return cardinalities.length;
    }

    public int getRowCount() {
        return rows.length;
    }

    public int[] getFeatureCardinalities() {
        return cardinalities;
    }

    public Sample getSample(int row) {
        return rows[row];
    }
}
