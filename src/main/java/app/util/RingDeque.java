/*
 * A read view of a circular array built from a collection's contents, with head at slot 0 and the
 * array exactly full.
 */
package app.util;

import java.util.Collection;

import bounds.IndexChecks;

/** A list kept in a ring of slots: the elements run from head, wrapping at the end of the array. */
public final class RingDeque extends DequeList {
    public Object[] elements;
    public int head;
    public int size;

    public RingDeque(Collection collection) {
        elements = collection.toArray();
        size = elements.length;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    /** The slot of a ring position that may run past the end of the array once. */
    public int wrapIndex(int index) {
        // Works only while index is below twice the array length.
        return index >= elements.length ? index - elements.length : index;
    }

    public int nextIndex(int index) {
        return index == elements.length - 1 ? 0 : index + 1;
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, size);
        // With 5 slots, head 3 and index 3, the sum 6 wraps to slot 1.
        return elements[wrapIndex(head + index)];
    }
}
