/*
 * A function type that also reports how many arguments it takes.
 */
package runtime;

import functions.AnyFunction;

/** A function that tells how many arguments it takes. */
public interface ArityFunction extends AnyFunction {
    int getArity();
}
