/*
 * Base class for direction heuristics; its single pool field plays different roles depending on
 * how it was built. The no-argument constructor makes it a queue that obtain and recycle use as a
 * bounded pool, while the Object constructor stores a DirectionAlgorithm that isRtl queries. build
 * wraps the same object as a LoaderDelegate. Subclasses provide new pool items and the fallback
 * direction.
 */
package app.text;

import common.CharTable;

import java.util.ArrayDeque;
import java.util.Queue;

import loader.DelegatingLoader;
import loader.FactoryRegistry;
import loader.Loader;
import loader.LoaderDelegate;
import loader.LoaderFactory;

import pooling.PooledObject;

public abstract class DirectionalityEstimator implements LoaderFactory {
    public final Object pool;

    public DirectionalityEstimator() {
        char[] chars = CharTable.CHARS;
        // The initial capacity of 20 matches the cap that recycle enforces.
        pool = new ArrayDeque<>(20);
    }

    public final boolean isRtl(CharSequence str, int len) {
        // Null text, a negative len, or a len beyond the text throws; for example, len 5 on a
        // 3-char string gives 3 - 5 < 0.
        if (str == null || len < 0 || str.length() - len < 0) {
            throw new IllegalArgumentException();
        } else if (pool == null) {
            return isRtlDefault();
        } else {
            // checkRtl returning 0 means RTL and 1 means LTR; any other value defers to
            // isRtlDefault.
            int rtlState = ((DirectionAlgorithm) pool).checkRtl(str, len);
            if (rtlState != 0) {
                return rtlState == 1 ? false : isRtlDefault();
            } else {
                return true;
            }
        }
    }

    public DirectionalityEstimator(Object obj) {
        pool = obj;
    }

    public abstract PooledObject newPoolItem();

    public abstract boolean isRtlDefault();

    public final PooledObject obtain() {
        PooledObject item = (PooledObject) ((Queue) pool).poll();
        // An empty queue returns null from poll, so a fresh item is made instead.
        return item == null ? newPoolItem() : item;
    }

    public final void recycle(PooledObject item) {
        // Once 20 items are pooled, a recycled item is dropped instead of stored.
        if (((Queue) pool).size() < 20) {
            ((Queue) pool).offer(item);
        }
    }

    @Override
    public final Loader build(FactoryRegistry registry) {
        return new DelegatingLoader((LoaderDelegate) pool);
    }
}
