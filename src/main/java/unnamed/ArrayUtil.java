/*
 * Static equality helpers for arrays that treat a null array and an empty array as the same value.
 * The byte-array and object-array versions also skip null elements, so the comparison sees only
 * the non-null entries, in order. copyPayload copies one holder's value into another, using the
 * value's copy().
 */
package unnamed;

import java.util.Arrays;

public final class ArrayUtil {
    private ArrayUtil() { }

    // null and empty arrays compare equal
    public static boolean equalsInts(int[] a, int[] b) {
        // If a is null or empty, the result depends only on whether b is also null or empty.
        // Otherwise Arrays.equals decides, and it returns false for a null b. Example: (null, new
        // int[0]) gives true, while ({1}, null) gives false.
        return a == null || a.length == 0 ? (b == null || b.length == 0) : Arrays.equals(a, b);
    }

    public static boolean equalsLongs(long[] a, long[] b) {
        return a == null || a.length == 0 ? (b == null || b.length == 0) : Arrays.equals(a, b);
    }

    public static boolean equalsFloats(float[] a, float[] b) {
        return a == null || a.length == 0 ? (b == null || b.length == 0) : Arrays.equals(a, b);
    }

    public static boolean equalsDoubles(double[] a, double[] b) {
        return a == null || a.length == 0 ? (b == null || b.length == 0) : Arrays.equals(a, b);
    }

    public static boolean equalsBooleans(boolean[] a, boolean[] b) {
        return a == null || a.length == 0 ? (b == null || b.length == 0) : Arrays.equals(a, b);
    }

    /**
     * Two cursors walk the arrays and step over null rows independently, then compare the next
     * non-null rows by content. Example: {x, null} equals {null, x}, and also {x}.
     */
    public static boolean equalsByteArrays(byte[][] a, byte[][] b) {
        final int aLen = a == null ? 0 : a.length;
        final int bLen = b == null ? 0 : b.length;
        int ai = 0;
        int bi = 0;
        while (true) {
            while (ai < aLen && a[ai] == null) {
                ai++; // skip null entries
            }
            while (bi < bLen && b[bi] == null) {
                bi++; // skip null entries
            }
            boolean aDone = ai >= aLen;
            boolean bDone = bi >= bLen;
            if (aDone && bDone) {
                return true; // All null entries skipped, we are done
            }
            if (aDone != bDone) {
                return false; // One list has more non-null elements than the other
            }
            if (!Arrays.equals(a[ai], b[bi])) {
                return false;
            }
            ai++;
            bi++;
        }
    }

    /**
     * Works like equalsByteArrays, but elements are compared with equals(), so nested arrays match
     * only when they are the same instance. Example: {"a", null, "b"} equals {null, "a", "b"}.
     */
    public static boolean equalsObjects(Object[] a, Object[] b) {
        final int aLen = a == null ? 0 : a.length;
        final int bLen = b == null ? 0 : b.length;
        int ai = 0;
        int bi = 0;
        while (true) {
            while (ai < aLen && a[ai] == null) {
                ai++; // skip null entries
            }
            while (bi < bLen && b[bi] == null) {
                bi++; // skip null entries
            }
            boolean aDone = ai >= aLen;
            boolean bDone = bi >= bLen;
            if (aDone && bDone) {
                return true; // All null entries skipped, we are done
            }
            if (aDone != bDone) {
                return false; // One list has more non-null elements than the other
            }
            if (!a[ai].equals(b[bi])) {
                return false;
            }
            ai++;
            bi++;
        }
    }

    public static final Object lock = new Object();

    /**
     * When from.value is null, to.value is left as it was, not cleared. A null holder throws.
     */
    public static void copyPayload(PayloadHolder from, PayloadHolder to) {
        if (from.value != null) {
            to.value = from.value.copy();
        }
    }
}
