/*
 * Keeps key–value pairs in two parallel arrays. hashes holds one hash per entry in ascending
 * order, and array interleaves each entry's key and value. A lookup binary-searches hashes for the
 * key's hash, then scans the neighbouring slots that share that hash, so colliding keys sit next
 * to each other. The methods shown here only read the map: get, containsKey, equals and toString
 * all go through indexOf, keyAt and valueAt. equals accepts either another SimpleArrayMap or any
 * java.util.Map.
 */
package collections.compact;

import b4.e_2;
import b4.j_2;

import java.util.Map;

public final class SimpleArrayMap {
    /**
     * Twice as long as hashes: the key of entry i sits at slot 2i and its value at 2i+1.
     */
    private Object[] array;
    /**
     * Count of live entries; the methods here read only the first size hashes and the first 2*size
     * slots of array.
     */
    private int size;
    /**
     * Must stay sorted ascending within the first size entries, because binarySearch depends on
     * that order.
     */
    private int[] hashes;

    public SimpleArrayMap(int capacity) {
        // A capacity of zero reuses the shared empty arrays instead of allocating; a capacity of 3
        // gives hashes 3 slots and array 6.
        if (capacity == 0) {
            this.hashes = ContainerHelpers.EMPTY_INTS;
            this.array = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            this.hashes = new int[capacity];
            this.array = new Object[capacity << 1];
        }
        this.size = 0;
    }

    public final boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    public final Object get(Object key) {
        int index = indexOf(key);
        // A missing key and a key mapped to null both return null here; containsKey tells the two
        // apart.
        return index >= 0 ? this.array[(index << 1) + 1] : null;
    }

    // Looks around the binary search hit for an entry with the same hash and an equal key.
    protected final int indexOf(Object key, int hash) {
        j_2.f(key, "key");
        // Despite its name, this holds the entry count, which bounds the search.
        int indexOfNull = this.size;
        if (indexOfNull == 0) {
            return -1;
        }
        int index = ContainerHelpers.binarySearch(this.hashes, indexOfNull, hash);
        // A miss from binarySearch already encodes the insertion point as its complement, so it is
        // passed straight through.
        if (index < 0) {
            return index;
        }
        if (j_2.a(key, this.array[index << 1])) {
            return index;
        }
        int end = index + 1;
        while (end < indexOfNull && this.hashes[end] == hash) {
            if (j_2.a(key, this.array[end << 1])) {
                return end;
            }
            end++;
        }
        int i = index - 1;
        while (i >= 0 && this.hashes[i] == hash) {
            if (j_2.a(key, this.array[i << 1])) {
                return i;
            }
            i--;
        }
        // When no key matches, the result is the complement of the slot just past the run of equal
        // hashes, which marks the insertion point. Example: with hashes {5,7,7,9} and hash 7 but
        // no equal key, the search hits slot 1, the forward scan stops at 3, the backward scan
        // stops at 0, and ~3 = -4 is returned.
        return ~end;
    }

    public final int indexOf(Object key) {
        // A null key can't supply hashCode, so it is searched under hash 0 with an identity test
        // instead.
        return key == null ? indexOfNull() : indexOf(key, key.hashCode());
    }

    protected final int indexOfNull() {
        int end = this.size;
        if (end == 0) {
            return -1;
        }
        int index = ContainerHelpers.binarySearch(this.hashes, end, 0);
        if (index < 0) {
            return index;
        }
        // Only a null key matches here; a non-null key whose hashCode is 0 shares the run of zero
        // hashes but is skipped.
        if (this.array[index << 1] == null) {
            return index;
        }
        int end2 = index + 1;
        while (end2 < end && this.hashes[end2] == 0) {
            if (this.array[end2 << 1] == null) {
                return end2;
            }
            end2++;
        }
        int i = index - 1;
        while (i >= 0 && this.hashes[i] == 0) {
            if (this.array[i << 1] == null) {
                return i;
            }
            i--;
        }
        return ~end2;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        try {
            if (object instanceof SimpleArrayMap) {
                SimpleArrayMap simpleArrayMap = (SimpleArrayMap) object;
                // Equal sizes, plus every entry of this map being found with an equal value in the
                // other, mean the two key sets are the same.
                if (this.size != simpleArrayMap.size) {
                    return false;
                }
                int i = 0;
                int N = this.size;
                while (i < N) {
                    Object key = keyAt(i);
                    Object value = valueAt(i);
                    Object otherValue = simpleArrayMap.get(key);
                    if (value == null) {
                        // get also returns null for a missing key, so a null value needs
                        // containsKey to confirm the key is really present.
                        if (otherValue != null || !simpleArrayMap.containsKey(key)) {
                            return false;
                        }
                    } else if (!j_2.a(value, otherValue)) {
                        return false;
                    }
                    i++;
                }
                return true;
            } else if (!(object instanceof Map)) {
                return false;
            } else {
                if (this.size != ((Map) object).size()) {
                    return false;
                }
                int i2 = 0;
                int N2 = this.size;
                while (i2 < N2) {
                    Object key2 = keyAt(i2);
                    Object value2 = valueAt(i2);
                    Object otherValue2 = ((Map) object).get(key2);
                    if (value2 == null) {
                        if (otherValue2 != null || !((Map) object).containsKey(key2)) {
                            return false;
                        }
                    } else if (!j_2.a(value2, otherValue2)) {
                        return false;
                    }
                    i2++;
                }
                return true;
            }
        } catch (NullPointerException | ClassCastException e) {
            // Another map's get or containsKey may throw these for keys it can't hold; that case
            // counts as not equal.
            return false;
        }
    }

    public final boolean isEmpty() {
        return this.size <= 0;
    }

    public final Object keyAt(int index) {
        return this.array[index << 1];
    }

    public final Object valueAt(int index) {
        return this.array[(index << 1) + 1];
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        int[] hashes = this.hashes;
        Object[] array = this.array;
        int v = 0;
        // The counter named hashCode is really the entry index, while i walks the odd value slots
        // in step with it.
        for (int i = 1; hashCode < this.size; i += 2) {
            Object value = array[i];
            int hash = hashes[hashCode];
            int valueHash = 0;
            if (value != null) {
                valueHash = value.hashCode();
            }
            // Each entry adds its stored hash XOR its value's hash, with a null value counting as
            // 0; for example, hash 6 and value hash 3 add 5. Because the parts are summed, the
            // result does not depend on entry order.
            v += hash ^ valueHash;
            hashCode++;
        }
        return v;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // 28 characters per entry is only a starting capacity; the builder grows if the text is
        // longer.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        int i = 0;
        int N = this.size;
        while (i < N) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object key = keyAt(i);
            // A map that contains itself prints a marker instead of appending itself, which would
            // call this toString again without end.
            if (key != this) {
                buffer.append(key);
            } else {
                buffer.append("(this Map)");
            }
            buffer.append('=');
            Object value = valueAt(i);
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
            i++;
        }
        buffer.append('}');
        String sb = buffer.toString();
        j_2.e(sb, "buffer.toString()");
        return sb;
    }

    // Default-argument constructor: bit 0 of mask means the capacity was not given.
    public SimpleArrayMap(int capacity, int mask, e_2 marker) {
        // With mask 1, a given capacity such as 16 becomes 0, so the map starts on the shared
        // empty arrays.
        this((mask & 1) != 0 ? 0 : capacity);
    }
}
