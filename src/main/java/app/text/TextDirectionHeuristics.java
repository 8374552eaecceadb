package app.text;

import androidx.fragment.app.u0_2;

public abstract class TextDirectionHeuristics {
    public static final FixedDirectionHeuristic alwaysLtr = new FixedDirectionHeuristic(null, false);
    public static final FixedDirectionHeuristic alwaysRtl = new FixedDirectionHeuristic(null, true);
    public static final FixedDirectionHeuristic localeLtr = new FixedDirectionHeuristic(u0_2.e, false);
    public static final FixedDirectionHeuristic localeRtl = new FixedDirectionHeuristic(u0_2.e, true);
}
