package app.text;

import androidx.fragment.app.u0_2;

import pooling.PooledObject;

public final class FixedDirectionHeuristic extends DirectionalityEstimator {
    public final boolean fixedValue;

    public FixedDirectionHeuristic(u0_2 fragmentManagerImpl, boolean fixedValue) {
        super(fragmentManagerImpl);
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
