/*
 * Shared heuristics. alwaysLtr and alwaysRtl have no algorithm, so for valid input isRtl returns
 * false or true. localeLtr and localeRtl ask FirstStrongAlgorithm first and fall back to false or
 * true.
 */
package app.text;


public abstract class TextDirectionHeuristics {
    public static final FixedDirectionHeuristic alwaysLtr = new FixedDirectionHeuristic(null, false);
    public static final FixedDirectionHeuristic alwaysRtl = new FixedDirectionHeuristic(null, true);
    public static final FixedDirectionHeuristic localeLtr = new FixedDirectionHeuristic(FirstStrongAlgorithm.INSTANCE, false);
    public static final FixedDirectionHeuristic localeRtl = new FixedDirectionHeuristic(FirstStrongAlgorithm.INSTANCE, true);
}
