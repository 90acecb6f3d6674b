/*
 * Sorts a primitive key array in ascending order and applies every swap to a second array at the
 * same indices, so each value stays paired with its key; sortRowsByColumn instead orders the row
 * references of a double[][] by one column. Each public sortParallel overload passes the whole
 * range [0, k.length) to the sortRange overload with the matching key and value types, and that
 * overload recurses only into itself. Each sortRange uses insertion sort below 7 elements.
 * Otherwise it picks a pivot index through medianIndex, does a three-way partition, and recurses
 * on the strictly smaller and strictly greater blocks. No state is kept between calls, and both
 * arrays are changed in place.
 */
package unnamed;

/**
 * Quicksort of a key array that carries the entries of a parallel value
 * array along with the keys.
 *
 * The keys can be different primitive types and the values can be Objects
 * or primitives of different types. Rows of a double[][] can be sorted by
 * one of their columns.
 *
 * The steps.
 * If the range has less than 7 elements then perform an insertion sort.
 * Otherwise the pivot is the middle element; above 7 elements it is the
 * median of the first, middle and last element, and above 40 elements it is
 * the median of three such medians taken with a step of length/8.
 * Keys equal to the pivot are gathered at both ends, then moved into the
 * middle, and the smaller and the larger parts are sorted recursively.
 */
public class ParallelSort {
	/**
	 * Sorts all of k ascending and moves v's entries with it. v needs at least k.length entries,
	 * or a swap on v can throw ArrayIndexOutOfBoundsException partway, leaving both arrays partly
	 * reordered. Entries of v past k.length are never touched, and a null k throws
	 * NullPointerException at k.length.
	 */
	public static void sortParallel(int[] k, Object[] v){
		sortRange(0, k.length, k, v);
	}
	public static void sortParallel(int[] k, double[] v){
		sortRange(0, k.length, k, v);
	}
	/**
	 * Same contract as the Object-value overload, with float entries carried along by the int-key,
	 * float-value sortRange further down.
	 */
	public static void sortParallel(int[] k, float[] v){
		sortRange(0, k.length, k, v);
	}
	public static void sortParallel(double[] k, int[] v){
		sortRange(0, k.length, k, v);
	}
	/**
	 * The boolean entries of v only follow the swaps made on k; they never take part in a
	 * comparison.
	 */
	public static void sortParallel(double[] k, boolean[] v){
		sortRange(0, k.length, k, v);
	}
	public static void sortParallel(float[] k, boolean[] v){
		sortRange(0, k.length, k, v);
	}
	public static void sortParallel(double[] k, double[] v){
		sortRange(0, k.length, k, v);
	}
	public static void sortParallel(float[] k, int[] v){
		sortRange(0, k.length, k, v);
	}
	public static void sortParallel(int[] k, int[] v){
		sortRange(0, k.length, k, v);
	}
	/**
	 * Goes through the public int-key, short-value sortRange, which callers may also use directly
	 * on a subrange.
	 */
	public static void sortParallel(int[] k, short[] v){
		sortRange(0, k.length, k, v);
	}
	/**
	 * Reorders the row references of a so that their values at column ascend; the rows themselves
	 * are not copied or changed. A row is read only when it is compared, so an array of zero or
	 * one row comes back untouched. Otherwise a null row, or a row with no entry at column, throws
	 * during the sort.
	 */
	public static void sortRowsByColumn(double[][] a, int column) {
		sortRange(0, a.length, a, column);
	}
	/**
	 * Returns whichever of the indices b, m, c holds the median key, using at most three
	 * comparisons. Example: keys 5, 1, 3 at b, m, c; 5 < 1 fails, 1 > 3 fails, 5 > 3 holds, so c
	 * is returned. With ties the returned index holds a value equal to the median: keys 2, 1, 2
	 * fail all three tests and return b.
	 */
	private static int medianIndex(int[] a, int b, int m, int c) {
		int a_b = a[b];
		int a_m = a[m];
		int a_c = a[c];
		if (a_b < a_m) {
			if (a_m < a_c) {
				return m;
			} else if (a_b < a_c) {
				return c;
			} else {
				return b;
			}
		} else if (a_m > a_c) {
			return m;
		} else if (a_b > a_c) {
			return c;
		} else {
			return b;
		}
	}
	/**
	 * Sorts the half-open range [begin, end) of a ascending and repeats every swap on b at the
	 * same indices. Callers keep 0 <= begin <= end <= a.length, with b covering the same indices.
	 * Both an empty range and a single element return at once from the insertion-sort branch.
	 * Nothing outside the range is read or written, which lets the two recursive calls work on
	 * separate blocks.
	 */
	private static void sortRange(
		int begin, int end, int[] a, Object[] b) {
		int elementCount = end - begin;
		try {
			// Ranges of up to 6 elements use insertion sort. Each new element is swapped leftwards
			// while its left neighbour is strictly greater, so equal keys keep their order in this
			// branch. Example: keys 3, 1, 2 with values x, y, z end as 1, 2, 3 with y, z, x.
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						int val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						// Only the references in b are swapped; the objects are not copied, and
						// null entries move like any other entry.
						Object val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			// A range of exactly 7 elements keeps the plain middle index as pivot. From 8 to 40
			// elements the pivot is the median of the first, middle and last keys. Above 40, each
			// of those three points is first replaced by the median of a group spaced step apart.
			// For 48 elements starting at 0, step is 6 and step2 is 12, so the groups are 0, 6, 12
			// and 18, 24, 30 and 35, 41, 47.
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					// With more than 40 elements, step is at least 5, and all nine sampled indices
					// stay inside [begin, end). For 41 elements the groups are 0, 5, 10 and 15,
					// 20, 25 and 30, 35, 40.
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			// The pivot key is held by value, so later swaps that move the pivot's element do not
			// change what is compared against.
			int v = a[mid];
			// During partitioning the range stays split into five blocks: [begin, l2) holds keys
			// equal to v, [l2, l) keys less than v, [l, r] keys not yet scanned, (r, r2] keys
			// greater than v, and (r2, hh] keys equal to v. All blocks except the unscanned one
			// start empty.
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				// The left scan stops at the first key greater than v. An equal key is swapped
				// down to l2. The slot at l2 held a smaller key (or was the same slot), so the
				// smaller block just shifts one place right.
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						int val = a[l2]; a[l2] = a[l]; a[l] = val;
						Object val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				// The right scan mirrors the left one: it stops at the first key less than v and
				// parks equal keys at r2. Its bound r >= l keeps it off elements the left scan has
				// already classified.
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						int val = a[r]; a[r] = a[r2]; a[r2] = val;
						Object val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				// The scans have crossed only when r is l - 1, which means no unscanned element
				// remains.
				if (l > r) {
					int w, e, i, j;
					// Example with keys 4, 2, 5, 8, 5, 1, 9, 5: the pivot is 5. Partitioning
					// leaves 5, 5, 4, 1, 2, 8, 9, 5 with l2 = 2, l = 5, r = 4 and r2 = 6. So e = 3
					// smaller keys, and w = min(2, 3) = 2 swaps turn the front into 1, 2, 4, 5, 5.
					e = l - l2;
					w = l2 - begin;
					// Swapping only the shorter of the two front blocks against the far end of the
					// other is enough. Afterwards the smaller keys fill [begin, begin + e), and
					// the front equals end just before l.
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						Object val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					// g counts the greater keys in (r, r2], and hh - r2 counts the equals parked
					// at the back. Swapping the shorter of these, starting at l, against the last
					// w slots leaves the greater keys in [end - g, end). In the example g = 2 and
					// w = min(1, 2) = 1, so slots 5 and 7 swap, giving 1, 2, 4, 5, 5, 5, 9, 8.
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						Object val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					// Only the strictly smaller and strictly greater blocks are sorted again,
					// because the equal keys between them are already in final place. In the
					// example that means [0, 3) and [6, 8). A range of all-equal keys ends after
					// one pass, with e and g both 0.
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				// Here a[l] > v and a[r] < v, so swapping them puts each on its correct side, and
				// both scans resume one step further in.
				int val = a[l]; a[l] = a[r]; a[r] = val;
				Object val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Same partition and recursion as the int-key, Object-value overload, with double entries
	 * carried in b; each recursive call stays in this overload.
	 */
	private static void sortRange(
		int begin, int end, int[] a, double[] b) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						int val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						double val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			int v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						int val = a[l2]; a[l2] = a[l]; a[l] = val;
						double val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						int val = a[r]; a[r] = a[r2]; a[r2] = val;
						double val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						double val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						double val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				int val = a[l]; a[l] = a[r]; a[r] = val;
				double val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Goes through the float-key, Object-value sortRange below.
	 */
	public static void sortParallel(float[] k, Object[] v){
		sortRange(0, k.length, k, v);
	}
	public static void sortParallel(float[] k, double[] v){
		sortRange(0, k.length, k, v);
	}
	/**
	 * Float form of the median selector. If every comparison is false, as when all three keys are
	 * NaN, b is returned.
	 */
	private static int medianIndex(float[] a, int b, int m, int c) {
		float a_b = a[b];
		float a_m = a[m];
		float a_c = a[c];
		if (a_b < a_m) {
			if (a_m < a_c) {
				return m;
			} else if (a_b < a_c) {
				return c;
			} else {
				return b;
			}
		} else if (a_m > a_c) {
			return m;
		} else if (a_b > a_c) {
			return c;
		} else {
			return b;
		}
	}
	/**
	 * Keys compare with the primitive float operators, so -0.0f and 0.0f count as equal here. They
	 * land in the same equal block, in either order.
	 */
	private static void sortRange(
		int begin, int end, float[] a, Object[] b) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						float val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						Object val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			// The float pivot is compared with float keys directly; there is no conversion in this
			// overload.
			float v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						float val = a[l2]; a[l2] = a[l]; a[l] = val;
						Object val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						float val = a[r]; a[r] = a[r2]; a[r2] = val;
						Object val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						float val = a[i]; a[i] = a[j]; a[j] = val;
						Object val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						float val = a[i]; a[i] = a[j]; a[j] = val;
						Object val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				float val = a[l]; a[l] = a[r]; a[r] = val;
				Object val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Float keys with boolean entries carried along. The partition bookkeeping on l, l2, r and r2
	 * matches the first overload.
	 */
	private static void sortRange(
		int begin, int end, float[] a, boolean[] b) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						float val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						boolean val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			float v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						float val = a[l2]; a[l2] = a[l]; a[l] = val;
						boolean val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						float val = a[r]; a[r] = a[r2]; a[r2] = val;
						boolean val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						float val = a[i]; a[i] = a[j]; a[j] = val;
						boolean val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						float val = a[i]; a[i] = a[j]; a[j] = val;
						boolean val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				float val = a[l]; a[l] = a[r]; a[r] = val;
				boolean val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Float keys with double entries. Only a is compared; b is written only through the paired
	 * swaps.
	 */
	private static void sortRange(
		int begin, int end, float[] a, double[] b) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						float val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						double val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			float v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						float val = a[l2]; a[l2] = a[l]; a[l] = val;
						double val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						float val = a[r]; a[r] = a[r2]; a[r2] = val;
						double val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						float val = a[i]; a[i] = a[j]; a[j] = val;
						double val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						float val = a[i]; a[i] = a[j]; a[j] = val;
						double val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				float val = a[l]; a[l] = a[r]; a[r] = val;
				double val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Double form of the median selector, used by the double-key overloads; the 2D one below reads
	 * a column instead.
	 */
	private static int medianIndex(double[] a, int b, int m, int c) {
		double a_b = a[b];
		double a_m = a[m];
		double a_c = a[c];
		if (a_b < a_m) {
			if (a_m < a_c) {
				return m;
			} else if (a_b < a_c) {
				return c;
			} else {
				return b;
			}
		} else if (a_m > a_c) {
			return m;
		} else if (a_b > a_c) {
			return c;
		} else {
			return b;
		}
	}
	/**
	 * Double keys with int entries carried along. Comparisons use the primitive operators, so -0.0
	 * and 0.0 are treated as equal keys.
	 */
	private static void sortRange(
		int begin, int end, double[] a, int[] b) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						double val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						int val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			double v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						double val = a[l2]; a[l2] = a[l]; a[l] = val;
						int val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						double val = a[r]; a[r] = a[r2]; a[r2] = val;
						int val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						double val = a[i]; a[i] = a[j]; a[j] = val;
						int val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						double val = a[i]; a[i] = a[j]; a[j] = val;
						int val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				double val = a[l]; a[l] = a[r]; a[r] = val;
				int val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Double keys with boolean entries. The recursion stays within this overload on [begin, begin
	 * + e) and [end - g, end).
	 */
	private static void sortRange(
		int begin, int end, double[] a, boolean[] b) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						double val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						boolean val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			double v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						double val = a[l2]; a[l2] = a[l]; a[l] = val;
						boolean val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						double val = a[r]; a[r] = a[r2]; a[r2] = val;
						boolean val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						double val = a[i]; a[i] = a[j]; a[j] = val;
						boolean val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						double val = a[i]; a[i] = a[j]; a[j] = val;
						boolean val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				double val = a[l]; a[l] = a[r]; a[r] = val;
				boolean val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Int keys with int entries carried along; the two arrays are distinct parameters, and only a
	 * decides the order.
	 */
	private static void sortRange(
		int begin, int end, int[] a, int[] b) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						int val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						int val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			// The pivot is held as a double. Every int converts to double exactly, so each
			// comparison gives the same result as with an int pivot.
			double v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						int val = a[l2]; a[l2] = a[l]; a[l] = val;
						int val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						int val = a[r]; a[r] = a[r2]; a[r2] = val;
						int val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						int val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						int val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				int val = a[l]; a[l] = a[r]; a[r] = val;
				int val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Public, so a caller can sort just [begin, end) of both arrays; indices outside it are left
	 * as they are. An end past either array's length can throw ArrayIndexOutOfBoundsException
	 * partway.
	 */
	public static void sortRange(
		int begin, int end, int[] a, short b[]) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						int val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						short val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			// As in the int-key, int-value overload, the int keys widen exactly to double for each
			// comparison with this pivot.
			double v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						int val = a[l2]; a[l2] = a[l]; a[l] = val;
						short val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						int val = a[r]; a[r] = a[r2]; a[r2] = val;
						short val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						short val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						short val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				int val = a[l]; a[l] = a[r]; a[r] = val;
				short val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Float keys with int entries carried along. Apart from the pivot's type, the steps match the
	 * float-key, double-value overload.
	 */
	private static void sortRange(
		int begin, int end, float[] a, int[] b) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						float val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						int val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			// A float converts to double exactly, so comparing the float keys with this double
			// pivot orders them the same as comparing float with float.
			double v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						float val = a[l2]; a[l2] = a[l]; a[l] = val;
						int val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						float val = a[r]; a[r] = a[r2]; a[r2] = val;
						int val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						float val = a[i]; a[i] = a[j]; a[j] = val;
						int val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						float val = a[i]; a[i] = a[j]; a[j] = val;
						int val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				float val = a[l]; a[l] = a[r]; a[r] = val;
				int val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Public int-key, float-value range sort. Unlike the int-key, short-value one, it keeps its
	 * pivot as an int.
	 */
	public static void sortRange(
		int begin, int end, int[] a, float b[]) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						int val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						float val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			int v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						int val = a[l2]; a[l2] = a[l]; a[l] = val;
						float val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						int val = a[r]; a[r] = a[r2]; a[r2] = val;
						float val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						float val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						int val = a[i]; a[i] = a[j]; a[j] = val;
						float val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				int val = a[l]; a[l] = a[r]; a[r] = val;
				float val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Double keys with double entries. a and b are handled as separate arrays, so each key's entry
	 * follows it through every swap.
	 */
	private static void sortRange(
		int begin, int end, double[] a, double[] b) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1] > a[jj]);
						--jj) {
						double val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
						double val2 = b[jj]; b[jj] = b[jj-1]; b[jj-1] = val2;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2);
					mid = medianIndex(a, mid-step, mid, mid+step);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex);
				}
				mid = medianIndex(a, startIndex, mid, endIndex);
			}
			double v = a[mid];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l] <= v)) {
					if (a[l] == v) { //  Move to front
						double val = a[l2]; a[l2] = a[l]; a[l] = val;
						double val2 = b[l2]; b[l2] = b[l]; b[l] = val2;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r] >= v)) {
					if (a[r] == v) { //  Move to back
						double val = a[r]; a[r] = a[r2]; a[r2] = val;
						double val2 = b[r]; b[r] = b[r2]; b[r2] = val2;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						double val = a[i]; a[i] = a[j]; a[j] = val;
						double val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						double val = a[i]; a[i] = a[j]; a[j] = val;
						double val2 = b[i]; b[i] = b[j]; b[j] = val2;
					}
					if (e > 0) {
						sortRange(begin, begin + e, a, b);
					}
					if (g > 0) {
						sortRange(end - g, end, a, b);
					}
					break;
				}
				double val = a[l]; a[l] = a[r]; a[r] = val;
				double val2 = b[l]; b[l] = b[r]; b[r] = val2;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
	/**
	 * Reads each of the three rows at column i and returns the row index holding the median value,
	 * by the same comparisons as the one-dimensional selectors.
	 */
	private static int medianIndex(
		double[][] a, int b, int m, int c, int i) {
		double a_b = a[b][i];
		double a_m = a[m][i];
		double a_c = a[c][i];
		if (a_b < a_m) {
			if (a_m < a_c) {
				return m;
			} else if (a_b < a_c) {
				return c;
			} else {
				return b;
			}
		} else if (a_m > a_c) {
			return m;
		} else if (a_b > a_c) {
			return c;
		} else {
			return b;
		}
	}
	/**
	 * Sorts rows [begin, end) of a by their value at column. Only one array changes, because each
	 * row carries its own columns.
	 */
	private static void sortRange(
		int begin, int end, double[][] a, int column) {
		int elementCount = end - begin;
		try {
			if (elementCount < 7) {
				for (int ii=begin+1; ii<end; ++ii) {
					for (
						int jj=ii;
						jj>begin && (a[jj-1][column] > a[jj][column]);
						--jj) {
						// Only row references are swapped, so a row's other columns always stay
						// with its key column.
						double[] val = a[jj]; a[jj] = a[jj-1]; a[jj-1] = val;
					}
				}
				return;
			}
			// Pivot: median of three above 7 elements, median of three medians above 40.
			int mid = (begin + end)/2;
			if (elementCount > 7) {
				int startIndex = begin;
				int endIndex = end - 1;
				if (elementCount > 40) {
					int step = (elementCount/8);
					int step2 = 2 * step;
					startIndex = medianIndex(a, begin, begin+step, begin+step2, column);
					mid = medianIndex(a, mid-step, mid, mid+step, column);
					endIndex = medianIndex(a, endIndex-step2, endIndex-step, endIndex, column);
				}
				mid = medianIndex(a, startIndex, mid, endIndex, column);
			}
			// The pivot value is copied out of its row, so moving that row later does not change
			// what is compared against.
			double v = a[mid][column];
			int hh = end - 1;
			int l, l2, r, r2;
			l = l2 = begin;
			r = r2 = hh;
			while (true) {
				while (l <= r && (a[l][column] <= v)) {
					if (a[l][column] == v) { //  Move to front
						// Rows whose column value equals v are parked at the front exactly as keys
						// are in the one-dimensional overloads.
						double[] val = a[l2]; a[l2] = a[l]; a[l] = val;
						++l2;
					}
					++l;
				}
				while (r >= l && (a[r][column] >= v)) {
					if (a[r][column] == v) { //  Move to back
						double[] val = a[r]; a[r] = a[r2]; a[r2] = val;
						--r2;
					}
					--r;
				}
				if (l > r) {
					int w, e, i, j;
					e = l - l2;
					w = l2 - begin;
					if (w > e) {w = e;}
					//  Move the equal keys from the front into the middle
					for (i = begin, j = l - w; w > 0; --w, ++i, ++j) {
						double[] val = a[i]; a[i] = a[j]; a[j] = val;
					}
					int g = r2 - r;
					w = hh - r2;
					if (w > g) {w = g;}
					//  Move the equal keys from the back into the middle
					for (i = l, j = end - w; w > 0; --w, ++i, ++j) {
						double[] val = a[i]; a[i] = a[j]; a[j] = val;
					}
					if (e > 0) {
						// Both recursive calls pass the same column, so every level orders rows by
						// that one column.
						sortRange(begin, begin + e, a, column);
					}
					if (g > 0) {
						sortRange(end - g, end, a, column);
					}
					break;
				}
				double[] val = a[l]; a[l] = a[r]; a[r] = val;
				--r; ++l;
			}
		} catch (RuntimeException e) { throw e; }
	}
}
