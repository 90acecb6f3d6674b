/*
 * Tree leaf: a sparse map from int keys to double values in two parallel arrays, plus a sum and an
 * instance count. keys stays sorted ascending, with unused slots marked -1 at the front, so
 * Arrays.binarySearch works. allocate sets up the slots, increment adds keys through insertKey,
 * and trim drops the unused front slots.
 */
package unnamed;

import java.util.Arrays;

public class Histogram implements Node {
	private static final long serialVersionUID = -4275978923452814810L;
	public double sum;
	public int count;
	public double[] values;
	public int[] keys;

	@Override
	public void trim() {

		if (keys == null)

			return;

		int preemptZ = 0;

		for (int child : this.keys)
			if (child == -1)
				preemptZ++;
			else
				break;

		int[] aux = new int[this.keys.length - preemptZ];

		System.arraycopy(this.keys, preemptZ, aux, 0, this.keys.length - preemptZ);

		this.keys = aux;

		double[] aux1 = new double[this.values.length - preemptZ];

		System.arraycopy(this.values, preemptZ, aux1, 0, this.values.length - preemptZ);

		this.values = aux1;
	}

	/**
	 * Capacity is 3, plus features/10 when features is at least 3, so 25 features give 5 slots.
	 */
	public void allocate(int features) {
		int capacity = 3;
		if (features >= 3)
			capacity += features / 10;
		this.values = new double[capacity];
		this.keys = new int[capacity];
		for (int i = 0; i < this.keys.length; i++)
			this.keys[i] = -1;
	}

	private void insertKey(int key) {
		if (Arrays.binarySearch(this.keys, key) > -1)
			return;
		// A key other than -1 in slot 0 means no slot is free. The arrays then grow to
		// length/0.75+1 (3 becomes 5), with the new -1 slots at the front.
		if (this.keys[0] > -1) {
			int newCapacity = (int) ((double) this.keys.length / 0.75D) + 1;
			int[] aux = new int[newCapacity];

			for (int i = 0; i < newCapacity - this.keys.length; i++)
				aux[i] = -1;

			System.arraycopy(this.keys, 0, aux, newCapacity - this.keys.length, this.keys.length);

			this.keys = aux;

			double[] aux1 = new double[newCapacity];

			System.arraycopy(this.values, 0, aux1, newCapacity - this.values.length, this.values.length);

			this.values = aux1;
		}

		this.keys[0] = key;
		// Sorting moves the new key from slot 0 to its place, relying on sortParallel to carry
		// values along.
		ParallelSort.sortParallel(this.keys, this.values);
	}

	public void increment(int key) {
		int index = Arrays.binarySearch(this.keys, key);
		if (index > 0) {
			this.values[index] = this.values[index] + 1D;
		} else {
			insertKey(key);
			index = Arrays.binarySearch(this.keys, key);
			this.values[index] = this.values[index] + 1D;
		}
	}

	public double getCountFor(int label) {
		int key = Arrays.binarySearch(this.keys, label);
		if (key < 0)
			return 0;
		return this.values[key];
	}

	public void addToSum(double d) {
		this.sum += d;
	}

	public double mean() {
		if (this.count > 0) {
			return this.sum / this.count;
		}
		return 0;
	}
}
