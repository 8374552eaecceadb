/*
 * A direction heuristic with a constant fallback: isRtl returns fixedValue when there is no
 * algorithm or the algorithm is undecided. It cannot create pool items, so obtain throws once its
 * queue is empty.
 */
package app.text;


import pooling.PooledObject;

public final class FixedDirectionHeuristic extends DirectionalityEstimator {
    public final boolean fixedValue;

    public FixedDirectionHeuristic(FirstStrongAlgorithm algorithm, boolean fixedValue) {
        super(algorithm);
        this.fixedValue = fixedValue;
    }

    @Override
    public final PooledObject newPoolItem() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean isRtlDefault() {
        return fixedValue;
    }
}
