/*
 * Grows a forest of randomized decision trees from a Dataset, one level at a time. buildTree seeds
 * a frontier with a root holding every row index, then calls splitNode once per depth. Each call
 * handles every frontier node: the node becomes a leaf, is split on a feature chosen by
 * findFeatureIndex, or is queued again, and small child groups become leaves at once. pending,
 * pendingIndices and parentMap carry this state between calls, and nodes left after the depth
 * limit are swapped for leaves in their parents. createLeaf fills leaves according to the mode
 * given at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ForestBuilder {
	/**
	 * Leaf kinds for createLeaf: label fractions, the mean of the first target column, or
	 * per-indicator fractions.
	 */
	public static final byte MODE_HISTOGRAM = 0, MODE_CLASS_COUNTS = 2, MODE_MEAN = 1;

	private Dataset dataset;

	private int maxDepth;
	private int minLeafSize;
	/**
	 * Number of trailing columns held back as targets. findFeatureIndex draws split features only
	 * from the first columnCount - featureSubset columns, and the leaf builders read the remaining
	 * ones.
	 */
	private int featureSubset;

	private Random random;
	private byte mode;

	/**
	 * Frontier of TreeNodes awaiting a split and, in matching order, the row indices each one
	 * holds. parentMap links each queued node to the TreeNode whose children array contains it, so
	 * the node can be replaced by a leaf.
	 */
	private List pending, pendingIndices;
	private Map parentMap;

	public ForestBuilder(long seed, byte mode) {
		this.random = new Random(seed);
		this.mode = mode;
		this.featureSubset = 1;
	}

	public void setFeatureSubset(int featureSubset) {
		this.featureSubset = featureSubset;
	}

	public Dataset getDataset() {
		return dataset;
	}

	public void setDataset(Dataset dataset) {
		this.dataset = dataset;
	}

	public int getMaxDepth() {
		return maxDepth;
	}

	/**
	 * Needs the dataset set first. Depth is capped at columnCount - featureSubset + 1, so with 10
	 * columns and one target a request of 50 becomes 10.
	 */
	public void setMaxDepth(int maxDepth) {
		this.maxDepth = maxDepth >= dataset.getColumnCount() - featureSubset + 1 ? dataset.getColumnCount() - featureSubset + 1 : maxDepth;
	}

	public int getMinLeafSize() {
		return minLeafSize;
	}

	public void setMinLeafSize(int minLeafSize) {
		this.minLeafSize = minLeafSize;
	}

	public int getFeatureSubset() {
		return featureSubset;
	}

	public void setSeed(long seed) {
		this.random = new Random(seed);
	}

	public void initLists() {
		pending = new LinkedList();
		pendingIndices = new LinkedList();
		parentMap = new HashMap();
	}

	public void clearLists() {
		pending = null;
		pendingIndices = null;
		parentMap = null;
	}

	/**
	 * Trees are built one after another from the same Random, so the result depends on the seed
	 * and on the tree count.
	 */
	public Node[] buildTrees(int noTrees) {
		Node[] roots = new Node[noTrees];
		for (int i = 0; i < roots.length; i++) {
			roots[i] = buildTree();
		}
		clearLists();
		return roots;
	}

	/**
	 * Returns null when maxDepth is 1 or when there are no more rows than minLeafSize. On any
	 * Throwable the partly built root is returned.
	 */
	private Node buildTree() {
		TreeNode root = null;
		try {
			initLists();

			if (this.maxDepth == 1 || this.dataset.getRowCount() <= this.minLeafSize)
				return null;

			root = new TreeNode();

			int[] indices = new int[dataset.getRowCount()];

			for (int i = 0; i < dataset.getRowCount(); i++)
				indices[i] = i;

			pending.add(root);
			pendingIndices.add(indices);

			// Each splitNode call consumes the whole frontier, so one iteration adds one level.
			for (int i = 0; i < this.maxDepth; i++) {
				this.splitNode(root);
				if (this.pending.isEmpty())
					break;
			}

			Iterator intArrays = pendingIndices.iterator();

			// nodes still pending after the depth limit become leaves
			for (Node n : (List<Node>) pending) {
				indices = (int[]) intArrays.next();
				// TreeNode doesn't override equals, so this finds the exact slot that holds n.
				TreeNode tN = ((TreeNode) parentMap.get(n));
				for (int i = 0; i < tN.children.length; i++)
					if (tN.children[i].equals(n)) {
						tN.children[i] = createLeaf(n, indices);
						parentMap.remove(n);
						break;
					}
			}

			return root;
		} catch (Throwable t) {
		}
		return root;
	}

	/**
	 * Replaces the frontier with the children produced from it. root is passed on so that
	 * findFeatureIndex can walk from the top, and any Throwable is rethrown as a RuntimeException.
	 */
	private void splitNode(Node root) {
		try {
			int[] cardinalities = dataset.getFeatureCardinalities();
			List pending = new LinkedList();
			List pendingIndices = new LinkedList();
			Iterator intIt = this.pendingIndices.iterator();
			Iterator it = this.pending.iterator();
			TreeNode nodeBuff,
					curr;
			Node n,
					parent = root;
			int[] indicesBuff;
			while (it.hasNext()) {
				n = (Node) it.next();
				nodeBuff = (TreeNode) n;
				indicesBuff = (int[]) intIt.next();
				// Groups no larger than minLeafSize become leaves in place of the node.
				if (indicesBuff.length <= this.minLeafSize) {
					TreeNode tN = ((TreeNode) parentMap.get(n));
					for (int i = 0; i < tN.children.length; i++)
						if (tN.children[i].equals(n)) {
							tN.children[i] = createLeaf(nodeBuff, indicesBuff);
							parentMap.remove(n);
							break;
						}
					nodeBuff.trim();
					continue;
				}
				// All rows at a node followed the same path from the root, so the first row stands
				// for all of them when collecting used features.
				int feature = findFeatureIndex(nodeBuff, (TreeNode) parent, dataset.getSample(indicesBuff[0]));
				if (feature == -1) {
					curr = (TreeNode) parentMap.get(n);
					for (int i = 0; i < curr.children.length; i++)
						if (curr.children[i].equals(n)) {
							curr.children[i] = createLeaf(nodeBuff, indicesBuff);
							parentMap.remove(n);
							break;
						}
					nodeBuff.trim();
					continue;
				}
				nodeBuff.feature = feature;

				// Positive cardinality means a categorical feature: rows are grouped by value, and
				// each distinct value gets its own child.
				if (cardinalities[feature] > 0) {

					nodeBuff.allocate(cardinalities[feature]);

					int[] bins = new int[indicesBuff.length];

					for (int i = 0; i < indicesBuff.length; i++)
						bins[i] = (int) dataset.getSample(indicesBuff[i]).getValue(feature);

					ParallelSort.sortParallel(bins, indicesBuff);
					List intervals = new ArrayList();
					// Rows are sorted by category, then each run of equal values becomes one child
					// keyed by that value. Bins [0,0,2,2,2,5] give run ends 2, 5 and 6, so
					// children 0, 2 and 5 get 2, 3 and 1 rows.
					double last = bins[0];

					for (int i = 0; i < bins.length; i++)
						if (bins[i] != last) {
							last = bins[i];
							intervals.add(i);
						}

					intervals.add(bins.length);

					int[] childIndices;
					TreeNode t;

					int start = 0;
					for (Iterator iIt = intervals.iterator(); iIt.hasNext();) {
						int end = (Integer) iIt.next();
						childIndices = new int[end - start];
						System.arraycopy(indicesBuff, start, childIndices, 0,
								end - start);
						if (childIndices.length <= this.minLeafSize) {
							Histogram histogramLeaf = new Histogram();
							createLeaf(histogramLeaf, childIndices);
							nodeBuff.putChild((int) bins[end - 1], histogramLeaf);
						} else {
							t = new TreeNode();
							nodeBuff.putChild((int) bins[end - 1], t);
							pending.add(t);
							pendingIndices.add(childIndices);
							parentMap.put(t, n);
						}
						start = end;
					}

					nodeBuff.trim();
				} else {

					// Numeric split: child 1 gets values at or below threshold, child 2 gets those
					// above, and child 0 gets rows whose value is Double.MAX_VALUE.
					nodeBuff.allocate(2);

					double[] queue = new double[indicesBuff.length];
					double v;
					int length,
							nanCount = 0;
					Set distinct = new HashSet();

					for (int i = 0; i < indicesBuff.length; i++) {
						v = dataset.getSample(indicesBuff[i]).getValue(feature);
						if (v == Double.MAX_VALUE)
							nanCount++;
						queue[i] = v;
						distinct.add(v);
					}

					int[] childIndices;

					// All rows share one value, so no threshold can divide them. The node is
					// queued again with feature -1 so it can try another feature in the next
					// round.
					if (distinct.size() == 1) {
						if (indicesBuff.length <= this.minLeafSize) {
							TreeNode tN = ((TreeNode) parentMap.get(n));
							if (tN != null) {
								for (int i = 0; i < tN.children.length; i++)
									if (tN.children[i].equals(n)) {
										tN.children[i] = createLeaf(nodeBuff, indicesBuff);
										parentMap.remove(n);
										break;
									}
							} else
								parent = createLeaf(nodeBuff, indicesBuff);

							nodeBuff.trim();
							continue;
						}
						nodeBuff.feature = -1;
						pending.add(nodeBuff);
						pendingIndices.add(indicesBuff);
						continue;
					}

					List l = new ArrayList(distinct);
					Collections.sort(l);

					// With more than two distinct values, the threshold is drawn from all values
					// except the smallest and largest; for [1,3,4,7], nextInt(2)+1 picks 3 or 4.
					if (distinct.size() <= 2) {
						nodeBuff.threshold = (Double) l.get(0);
					} else
						nodeBuff.threshold = (Double) l.get(this.random.nextInt(l.size() - 2) + 1);

					ParallelSort.sortParallel(queue, indicesBuff);

					// binarySearch needs queue in ascending order after sortParallel. The loop
					// moves past equal copies so every row equal to the threshold goes left; queue
					// [1,3,3,4,7] with threshold 3 gives length 3.
					length = Arrays.binarySearch(queue, nodeBuff.threshold);

					while (length < queue.length && queue[length] == queue[length + 1])
						length++;

					length++;
					childIndices = new int[length];

					System.arraycopy(indicesBuff, 0, childIndices, 0, length);

					if (childIndices.length <= this.minLeafSize) {
						Histogram histogramLeaf = new Histogram();
						createLeaf(histogramLeaf, childIndices);
						nodeBuff.putChild(1, histogramLeaf);
					} else {
						curr = new TreeNode();
						nodeBuff.putChild(1, curr);
						pending.add(curr);
						pendingIndices.add(childIndices);
						parentMap.put(curr, (Node) n);
					}

					// Rows above the threshold sit between the left group and the trailing
					// MAX_VALUE rows.
					int upperLength = queue.length - nanCount - length;
					if (upperLength > 0) {
						childIndices = new int[upperLength];
						System.arraycopy(indicesBuff, length, childIndices, 0, upperLength);

						if (childIndices.length <= this.minLeafSize) {
							Histogram histogramLeaf = new Histogram();
							createLeaf(histogramLeaf, childIndices);
							nodeBuff.putChild(2, histogramLeaf);
						} else {
							curr = new TreeNode();
							nodeBuff.putChild(2, curr);
							pending.add(curr);
							pendingIndices.add(childIndices);
							parentMap.put(curr, (Node) n);
						}

					}

					// Double.MAX_VALUE sorts last, so the final nanCount rows are the missing
					// ones.
					if (nanCount > 0) {
						childIndices = new int[nanCount];

						System.arraycopy(indicesBuff, queue.length - nanCount, childIndices, 0, nanCount);

						if (childIndices.length <= this.minLeafSize) {

							Histogram histogramLeaf = new Histogram();

							createLeaf(histogramLeaf, childIndices);

							nodeBuff.putChild(0, histogramLeaf);

						} else {

							curr = new TreeNode();
							nodeBuff.putChild(0, curr);
							pending.add(curr);
							pendingIndices.add(childIndices);
							parentMap.put(curr, n);

						}

					}

					nodeBuff.trim();

				}

				// n stays an internal node, so its parent link is no longer needed.
				parentMap.remove(n);

			}

			this.pending = pending;
			this.pendingIndices = pendingIndices;
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}

	/**
	 * Dispatches on mode, and an unknown mode or any Throwable yields null. When dest is a
	 * Histogram it is filled in place; otherwise a new Histogram is returned.
	 */
	private Histogram createLeaf(Node dest, int[] indices) {
		try {
			switch (this.mode) {
				case MODE_HISTOGRAM:
					return leafHistogram(dest, indices);
				case MODE_MEAN:
					return this.leafMean(dest, indices);
				case MODE_CLASS_COUNTS:
					return leafClassCounts(dest, indices);
			}
			return null;
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * Counts the label in the last column, sizes the leaf by the cardinality of the first target
	 * column, then divides by the row count. Labels 1, 1, 2, 1 give keys [1,2] and values
	 * [0.75,0.25].
	 */
	private Histogram leafHistogram(Node dest, int[] indices) {

		Histogram n = null;
		try {
			if (dest instanceof Histogram)
				n = ((Histogram) dest);
			else {
				n = new Histogram();
			}
			int features = dataset.getFeatureCardinalities()[dataset.getColumnCount() - featureSubset];
			n.allocate(features);
			Sample s;
			for (int i = 0; i < indices.length; i++) {
				s = dataset.getSample(indices[i]);
				n.increment((int) s.getValue(dataset.getColumnCount() - 1));
			}

			n.trim();
			for (int i = 0; i < n.values.length; i++)
				n.values[i] /= indices.length;

			n.count = indices.length;

		} catch (Throwable t) {
		}
		return n;
	}

	/**
	 * sum becomes the average of the first target column (2, 4 and 9 give 5.0), and count becomes
	 * the number of rows. keys stay unallocated.
	 */
	private Histogram leafMean(Node dest, int[] indices) {
		Histogram n = null;
		try {
			if (dest instanceof Histogram)
				n = (Histogram) dest;
			else {
				n = new Histogram();
			}

			Sample s;

			for (int i = 0; i < indices.length; i++) {
				s = dataset.getSample(indices[i]);
				n.addToSum(s.getValue(dataset.getColumnCount() - featureSubset));
			}

			n.trim();
			n.sum /= indices.length;

			n.count = indices.length;
		} catch (Throwable t) {
		}
		return n;
	}

	/**
	 * Each of the featureSubset target columns is an indicator, and only exactly 1.0 counts. Rows
	 * [1,0,1] and [0,0,1] give keys [0,2], values [0.5,1.0] and sum 1.5, the mean number of ones
	 * per row.
	 */
	private Histogram leafClassCounts(Node dest, int[] indices) {
		Histogram n = null;
		try {
			Sample s;
			if (dest instanceof Histogram)
				n = (Histogram) dest;
			else {
				n = new Histogram();
			}
			n.allocate(featureSubset);

			for (int i = 0; i < indices.length; i++) {
				int ct = 0;
				for (int j = 0; j < featureSubset; j++) {
					s = dataset.getSample(indices[i]);
					if (s.getValue(dataset.getColumnCount() - featureSubset + j) == 1.0d) {
						n.increment(j);
						ct++;
					}

				}

				n.addToSum(ct);
			}

			n.trim();
			for (int i = 0; i < n.values.length; i++)
				n.values[i] /= indices.length;

			n.sum /= indices.length;
			n.count = indices.length;
		} catch (Throwable t) {
		}
		return n;
	}

	// picks a random feature not yet used for a categorical split on the sample's path from root
	private int findFeatureIndex(TreeNode node, TreeNode root, Sample sample) {
		try {
			Node curr = root;
			int index = -1;
			int[] cardinalities = dataset.getFeatureCardinalities();
			int numberOfFeatures = dataset.getColumnCount() - featureSubset;
			int firstCandidate = random.nextInt(numberOfFeatures);
			int candidate = firstCandidate;
			Set visited = new HashSet();

			// The walk stops at the first node with feature -1, which includes the node being
			// split. Only categorical features are recorded, so numeric ones may be reused deeper
			// down.
			while (curr instanceof TreeNode && ((TreeNode) curr).feature != -1)
				if (cardinalities[((TreeNode) curr).feature] > 0) {
					visited.add(((TreeNode) curr).feature);

					curr = ((TreeNode) curr).getChild((int) sample.getValue(((TreeNode) curr).feature));
				} else {

					double value = sample.getValue(((TreeNode) curr).feature);
					if (Double.isNaN(value) || value == Double.MAX_VALUE) {
						curr = ((TreeNode) curr).getChild(0);
						continue;
					}

					if (value <= ((TreeNode) curr).threshold) {
						curr = ((TreeNode) curr).getChild(1);
						continue;
					}

					if (value > ((TreeNode) curr).threshold) {
						curr = ((TreeNode) curr).getChild(2);
						continue;
					}
				}

			// Probes from a random start and wraps around: with 4 features, start 2 and visited
			// {2,3}, it returns 0. It returns -1 when all features are used.
			while (true) {
				if (!visited.contains(candidate)) {
					index = candidate;
					break;
				}
				candidate++;
				candidate %= numberOfFeatures;
				if (candidate == firstCandidate)
					break;
			}
			return index;
		} catch (Throwable t) {
			return -1;
		}
	}
}
