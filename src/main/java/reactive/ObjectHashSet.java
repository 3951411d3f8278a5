/*
 * Hash set using open addressing with linear probing over a power-of-two table: the masked hash
 * picks a start slot, and collisions step to the next slot, wrapping around. Reaching threshold
 * doubles the table. remove shifts later keys back into the gap instead of leaving markers, so a
 * null slot always ends a probe run.
 */
package reactive;

public final class ObjectHashSet {

    public int mask;

    public int threshold;

    public Object[] table;

    public int size;

    public final float loadFactor;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    public ObjectHashSet(int expected, float loadFactor) {
        this.loadFactor = loadFactor;
        // For example, expected 16 gives capacity 16, mask 15 and threshold 12 at load factor
        // 0.75.
        int capacity = PowerOfTwo.nextPowerOfTwo(expected);
        mask = capacity - 1;
        threshold = (int)(loadFactor * capacity);
        table = new Object[capacity];
    }

    /** Scrambles the hash code so that nearby values land in different slots. */
    public static int hash(int x) {
        int h = x * 0x9E3779B9;
        return h ^ (h >>> 16);
    }


    public boolean add(Object key) {
        Object[] array = table;
        int m = mask;
        // Calls key.hashCode(), so a null key throws NullPointerException; finding an equal key
        // ends the probe with false.
        int i = hash(key.hashCode()) & m;

        Object e = array[i];
        if (e != null) {
            if (e.equals(key)) {
                return false;
            }
            for (;;) {
                i = (i + 1) & m;
                e = array[i];
                if (e != null) {
                    if (e.equals(key)) {
                        return false;
                    }
                } else {
                    break;
                }
            }
        }
        array[i] = key;
        if (++size >= threshold) {
            rehash();
        }
        return true;
    }

    public Object[] getTable() {
        return table;
    }

    public void rehash() {
        Object[] array = table;
        int capacity = array.length;
        int newCapacity = capacity << 1;
        int m = newCapacity - 1;

        Object[] newArray = new Object[newCapacity];

        // Scans the old slots from the top down, skipping nulls, exactly size times, so every key
        // moves once; no equality checks are needed because the keys are already distinct.
        for (int j = size; j-- != 0; ) {
            while (array[--capacity] == null)
                ;
            int p = hash(array[capacity].hashCode()) & m;
            if (newArray[p] != null) {
                for (int i = (p + 1) & m;; i = (i + 1) & m) {
                    if (newArray[i] == null) {
                        p = i;
                        break;
                    }
                }
            }
            newArray[p] = array[capacity];
        }
        mask = m;
        threshold = (int)(newCapacity * loadFactor);
        table = newArray;
    }

    public boolean remove(Object k) {
        Object[] array = table;
        int m = mask;
        int pos = hash(k.hashCode()) & m;
        Object curr = array[pos];

        if (curr == null) {
            return false;
        } else {
            if (curr.equals(k)) {
                return removeAt(pos, array, m);
            }
            for (;;) {
                pos = (pos + 1) & m;
                curr = array[pos];
                if (curr == null) {
                    return false;
                } else if (curr.equals(k)) {
                    return removeAt(pos, array, m);
                }
            }
        }
    }

    /**
     * Fills the hole with the next key in the run whose home slot lies outside the cyclic range
     * from just after the hole up to that key's position; the key's old slot becomes the new hole,
     * and the loop repeats until it meets a null.
     */
    public boolean removeAt(int pos, Object[] array, int m) {
        --size;
        for (;;) {
            int last = pos;
            pos = (pos + 1) & m;
            for (;;) {
                Object curr = array[pos];
                if (curr == null) {
                    array[last] = null;
                    return true;
                }
                int slot = hash(curr.hashCode()) & m;

                // For example, with mask 7 and the hole at 3, a key at slot 4 whose home is 4
                // stays put, while a key at slot 5 whose home is 2 moves into slot 3.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    array[last] = curr;
                    break;
                }
                pos = (pos + 1) & m;
            }
        }
    }
}
