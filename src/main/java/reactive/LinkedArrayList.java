/*
 * Stores objects in a chain of arrays, each with capacity data slots plus one link slot. add
 * appends at the tail and allocates a new array when the current one is full, while anyMatch and
 * forEach walk from head until they reach a null slot or a callback returns true.
 */
package reactive;

import io.reactivex.Observer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.util.NotificationLite;

public class LinkedArrayList {

    public interface ObjectPredicate extends Predicate<Object> {
        @Override
        boolean test(Object value);
    }

    public final int capacity;

    public final Object[] head;

    public Object[] tail;

    public int offset;

    public LinkedArrayList(int capacityHint) {
        this.capacity = capacityHint;
        Object[] n = new Object[capacityHint + 1];
        this.head = n;
        this.tail = n;
    }

    public boolean anyMatch(Observer subscriber) {
        Object[] array = head;
        int capacity = this.capacity;

        while (array != null) {
            for (int i = 0; i < capacity; i++) {
                Object o = array[i];
                // A null slot ends the scan of that array, so a null item would hide every later
                // item in the same array.
                if (o == null) {
                    break;
                }
                if (NotificationLite.acceptFull(o, subscriber)) {
                    return true;
                }
            }
            array = (Object[])array[capacity];
        }

        return false;
    }

    /**
     * Writes head slot 0 without moving offset, so a later add can overwrite it while offset is
     * still 0.
     */
    public void setFirst(Object o) {
        head[0] = o;
    }

    public void add(Object o) {
        int capacity = this.capacity;
        int idx = offset;
        // For example, with capacity 2 the third add links a new array through tail[2], stores the
        // item at index 0 and sets offset to 1.
        if (idx == capacity) {
            Object[] n = new Object[capacity + 1];
            tail[capacity] = n;
            tail = n;
            idx = 0;
        }
        tail[idx] = o;
        offset = idx + 1;
    }

    public void forEach(ObjectPredicate consumer) {
        Object[] array = head;
        int capacity = this.capacity;

        while (array != null) {
            for (int i = 0; i < capacity; i++) {
                Object o = array[i];
                if (o == null) {
                    break;
                }
                if (consumer.test(o)) {
                    return;
                }
            }
            array = (Object[])array[capacity];
        }
    }
}
