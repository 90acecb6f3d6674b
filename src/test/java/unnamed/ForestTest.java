package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

public class ForestTest {

    @Test
    public void aForestClassifiesThePointsItGrewOn() {
        // columns: x (numeric), colour (3 categories), label (2 classes)
        double[][] rows = {
                {1, 0, 0}, {2, 1, 0}, {3, 2, 0}, {2.5, 0, 0}, {1.5, 2, 0},
                {7, 1, 1}, {8, 2, 1}, {9, 0, 1}, {7.5, 1, 1}, {8.5, 0, 1}};
        int[] cardinalities = {0, 3, 2};
        Dataset dataset = new Dataset(rows, cardinalities);
        ForestBuilder builder = new ForestBuilder(7, ForestBuilder.MODE_HISTOGRAM);
        builder.setDataset(dataset);
        builder.setMaxDepth(10);
        builder.setMinLeafSize(1);
        ForestAggregator forest = new ForestAggregator();
        forest.initialize(builder.buildTrees(9), cardinalities, 2);

        for (double[] row : rows) {
            Map<?, ?> votes = forest.predict(new Sample(row)).distribution;
            double yes = votes.containsKey(1) ? (Double) votes.get(1) : 0;
            assertEquals("row x=" + row[0], (int) row[2], yes > 0.5 ? 1 : 0);
        }
    }

    @Test
    public void sortsCarryTheirIndicesAlong() {
        double[] keys = {0.5, -2, 9, 3, 3, 1};
        int[] indices = {0, 1, 2, 3, 4, 5};
        ParallelSort.sortParallel(keys, indices);
        assertArrayEquals(new double[] {-2, 0.5, 1, 3, 3, 9}, keys, 0);
        assertEquals(1, indices[0]);
        assertEquals(5, indices[2]);
        assertEquals(2, indices[5]);

        int[] bins = {2, 0, 1, 0};
        String[] names = {"c", "a", "b", "a2"};
        ParallelSort.sortParallel(bins, names);
        assertArrayEquals(new int[] {0, 0, 1, 2}, bins);
        assertEquals("b", names[2]);
        assertEquals("c", names[3]);
    }
}
