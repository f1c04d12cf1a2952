package collections.compact;

import b4.j_2;

public abstract class ContainerHelpers {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[] EMPTY_INTS = new int[0];

    // Returns the index of value within the first size entries, or the complement of its insertion point.
    public static final int binarySearch(int[] array, int size, int value) {
        j_2.f(array, "<this>");
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps mid non-negative even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        // A miss is always negative: inserting 5 into [1, 3, 7] ends with lo = 2 and returns -3;
        // size 0 returns -1.
        return ~lo;
    }
}
