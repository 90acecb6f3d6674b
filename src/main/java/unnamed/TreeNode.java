/*
 * Internal tree node whose children sit in a sparse array keyed by childKeys. It uses the same
 * sorted layout as Histogram, with unused -1 keys at the front. Numeric splits use keys 0, 1 and 2
 * together with threshold, and categorical splits key children by category value. putChild fills
 * the free front slot and sorts, and trim removes leftover empty slots.
 */
package unnamed;

import java.util.Arrays;

public class TreeNode implements Node {
	private static final long serialVersionUID = -1715121901868539138L;

	/**
	 * -1 marks a node that is not split yet, and tree walks stop at it.
	 */
	public int feature;
	public Node[] children;
	public double threshold;
	private int[] childKeys;

	public TreeNode() {
		this.feature = -1;
	}

	@Override
	public void trim() {
		try {
			if (this.childKeys != null) {

				int preemptZ = 0;

				for (int child : childKeys)
					if (child == -1)
						preemptZ++;
					else
						break;

				int[] aux = new int[childKeys.length - preemptZ];

				System.arraycopy(childKeys, preemptZ, aux, 0, childKeys.length - preemptZ);

				childKeys = aux;

				Node[] aux1 = new Node[children.length - preemptZ];

				System.arraycopy(children, preemptZ, aux1, 0, children.length - preemptZ);

				children = aux1;
			}
		} catch (Throwable t) {
		}
	}

	public void allocate(int branches) {
		try {
			int capacity = 3;
			if (branches >= 3)
				capacity += branches / 10;
			children = new Node[capacity];
			childKeys = new int[capacity];

			for (int i = 0; i < childKeys.length; i++)
				childKeys[i] = -1;
		} catch (Throwable t) {
		}
	}

	public void putChild(int key, Node child) {
		try {
			// Grows the arrays to length/0.75+1 when slot 0 already holds a key, as Histogram
			// does.
			if (childKeys[0] > -1) {
				int newCapacity = (int) ((double) childKeys.length / 0.75D) + 1;
				int[] aux = new int[newCapacity];

				for (int i = 0; i < newCapacity - childKeys.length; i++)
					aux[i] = -1;

				System.arraycopy(childKeys, 0, aux, newCapacity - childKeys.length, childKeys.length);

				childKeys = aux;

				Node[] aux1 = new Node[newCapacity];

				System.arraycopy(children, 0, aux1, newCapacity - children.length, children.length);

				children = aux1;
			}

			childKeys[0] = key;
			children[0] = child;
		} catch (Throwable t) {
		}

		try {
			ParallelSort.sortParallel(childKeys, children);
		} catch (Exception e) {
			// If the sort throws, both array lengths are printed and the JVM exits.
			System.out.println(childKeys.length + ":" + children.length);
			e.printStackTrace();
			System.exit(0);
		}
	}

	/**
	 * Returns null when no child has the key, which the tree walkers treat as a place to stop.
	 */
	public Node getChild(int key) {
		int indexBuf = Arrays.binarySearch(childKeys, key);
		if (indexBuf < 0)
			return null;
		return children[indexBuf];
	}
}
