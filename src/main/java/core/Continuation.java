/*
 * The one requirement of a continuation: it exposes its execution context.
 */
package core;

/** A computation to be resumed later, in the context it runs in. */
public interface Continuation {
    ExecutionContext getContext();
}
