/*
 * Averages the predictions of a forest of trees for one Sample. initialize stores the roots and
 * per-feature cardinalities, and it must run before predict; release drops them again. predict
 * routes the sample down each tree with resolveLeaf. A Histogram leaf contributes directly, while
 * a walk that stops at an internal node is summarized by aggregateSubtree. The per-key totals and
 * the score are then divided by the number of trees and returned as a Prediction.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ForestAggregator {
	public static double LOAD_FACTOR = 0.75;

	private Random random;
	private Node[] roots;
	private int featureCount;
	private int[] cardinalities;

	/**
	 * The cardinalities array decides, per feature index, whether resolveLeaf takes the
	 * categorical branch (value above 0) or the threshold branch.
	 */
	public void initialize(Node[] roots, int[] cardinalities, int featureCount) {
		this.roots = roots;
		this.featureCount = featureCount;
		this.cardinalities = cardinalities;
		random = new Random(0);
	}

	public void release() {
		this.roots = null;
		this.cardinalities = null;
	}

	/**
	 * Any Throwable, including a null roots array after release, is rethrown wrapped in a
	 * RuntimeException.
	 */
	public Prediction predict(Sample s) {
		Prediction p = new Prediction();
		try {
			Map agg = new HashMap();
			double score = 0;
			Node leaf;
			for (int k = 0; k < roots.length; k++) {
				leaf = resolveLeaf(roots[k], s);
				// A non-Histogram result means resolveLeaf stopped at an internal node that has no
				// child for the sample's value, or returned the root after an error. That
				// subtree's count-weighted average then stands in for a leaf.
				if (leaf instanceof Histogram) {

					Histogram n = (Histogram) leaf;
					score += n.sum;
					for (int i = 0; i < n.keys.length; i++) {
						Double scoreBuf = (Double) agg.get(Integer.valueOf(n.keys[i]));
						if (scoreBuf == null) {
							agg.put(Integer.valueOf(n.keys[i]), Double.valueOf(n.values[i]));
						} else {
							agg.put(Integer.valueOf(n.keys[i]), Double.valueOf(scoreBuf.doubleValue() + n.values[i]));
						}
					}

				} else {

					Prediction pred = aggregateSubtree(leaf);
					Map m = pred.distribution;
					score += pred.score;
					for (Iterator it = m.keySet().iterator(); it.hasNext();) {
						Integer i = ((Integer) it.next());
						Double scoreBuf = (Double) agg.get(i);
						if (scoreBuf == null) {
							agg.put(i, m.get(i));
						} else {
							agg.put(i, Double.valueOf(((Double) m.get(i)).doubleValue() + scoreBuf.doubleValue()));
						}
					}

				}
			}

			// Example with two trees: if key 3 got 0.6 and 0.2 it ends at 0.4, and a key seen in
			// only one tree is still divided by 2.
			for (Iterator it = agg.keySet().iterator(); it.hasNext();) {
				Integer i = ((Integer) it.next());
				agg.put(i, Double.valueOf(((Double) agg.get(i)).doubleValue() / roots.length));
			}

			score /= roots.length;
			p.score = score;
			p.distribution = agg;
			return p;
		} catch (Throwable t) {
			throw new RuntimeException(t);
		}
	}

	/**
	 * Walks from root until a non-TreeNode is reached and returns it. A categorical feature picks
	 * the child keyed by the sample's value cast to int. Otherwise child 0 takes missing values,
	 * child 1 takes values at or below threshold, and child 2 takes the rest. A missing child
	 * returns the current TreeNode instead, and any Throwable returns root.
	 */
	private Node resolveLeaf(Node root, Sample s) {
		try {
			Node current = root;
			while (current instanceof TreeNode) {
				Node child;
				if (cardinalities[((TreeNode) current).feature] > 0) {

					child = ((TreeNode) current).getChild((int) s.getValue(((TreeNode) current).feature));
					if (child == null) {
						return current;
					}
					if (child instanceof TreeNode) {
						current = child;
						continue;
					}
					current = child;
					break;
				}

				double boundary = s.getValue(((TreeNode) current).feature);
				// NaN or Double.MAX_VALUE follows child 0, the missing-value branch.
				if (Double.isNaN(boundary) || boundary == Double.MAX_VALUE) {
					child = ((TreeNode) current).getChild(0);
					if (child == null) {
						return current;
					}
					if (child instanceof TreeNode) {
						current = child;
						continue;
					}
					current = child;
					break;
				}

				if (boundary <= ((TreeNode) current).threshold) {
					child = ((TreeNode) current).getChild(1);
					if (child == null) {
						return current;
					}
					if (child instanceof TreeNode) {
						current = child;
						continue;
					}
					current = child;
					break;
				}

				child = ((TreeNode) current).getChild(2);
				if (child == null) {
					return current;
				}
				if (child instanceof TreeNode) {
					current = child;
					continue;
				}
				current = child;

				break;
			}
			return current;
		} catch (Throwable t) {
		}
		return root;
	}

	// averages all leaves below the node, weighted by their instance counts
	private Prediction aggregateSubtree(Node local) {

		// Breadth-first over the subtree, level by level. Each Histogram leaf adds count*sum to
		// score and count*value to each key, and the totals are divided by the summed counts. For
		// example, leaves with count 3 and sum 2.0 and with count 1 and sum 6.0 give a score of
		// (6+6)/4 = 3.0. On any Throwable the Prediction is returned as it stands.
		Prediction p = new Prediction();
		try {
			Map agg = new HashMap();
			double score = 0;

			List level = new LinkedList();
			level.add(local);

			List nextLevel = new LinkedList();
			int totalInstances = 0;
			Iterator i;
			while (level.size() > 0) {
				for (i = level.iterator(); i.hasNext();) {
					local = (Node) i.next();
					if (local instanceof Histogram) {

						Histogram n = (Histogram) local;
						score += n.count * n.sum;
						for (int j = 0; j < n.keys.length; j++) {
							Double scoreBuf = (Double) agg.get(Integer.valueOf(n.keys[j]));
							if (scoreBuf == null) {
								agg.put(Integer.valueOf(n.keys[j]), Double.valueOf(n.values[j] * n.count));
							} else {
								agg.put(Integer.valueOf(n.keys[j]), Double.valueOf(scoreBuf.doubleValue() + n.values[j] * n.count));
							}
						}

						totalInstances += n.count;
						continue;
					}
					TreeNode n = (TreeNode) local;
					for (int j = 0; j < n.children.length; j++) {
						nextLevel.add(n.children[j]);
					}
				}

				level = nextLevel;
				nextLevel = new LinkedList();
			}

			double total = totalInstances;
			score /= total;

			for (Iterator it = agg.keySet().iterator(); it.hasNext();) {
				Integer keyBuf = ((Integer) it.next());
				agg.put(keyBuf, Double.valueOf(((Double) agg.get(keyBuf)).doubleValue() / total));
			}

			p.score = score;
			p.distribution = agg;
			return p;
		} catch (Throwable t) {
			return p;
		}
	}

	/**
	 * score is the averaged leaf sum, and distribution maps Integer keys to Double averages.
	 */
	public class Prediction {
		double score;
		public Map distribution;
	}
}
