/*
 * Creates a fixed array of distinct lock objects up front, one per slot.
 */
package pool;

/** A fixed number of lock objects. */
public final class Pool {
    private final Object[] locks;

    public Pool(int size) {
        locks = new Object[size];
        for (int i = 0; i < size; i++) {
            locks[i] = new Object();
        }
    }
}
