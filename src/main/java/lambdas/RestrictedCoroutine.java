/*
 * Bundles a function, its receiver and its completion. It keeps no context of its own, so
 * getContext always returns the completion's, and completion must be non-null when that is called.
 */
package lambdas;

import core.Continuation;
import core.ExecutionContext;
import functions.AnyFunction;

/** A coroutine of a function on a receiver, for a completion that has the empty context. */
public final class RestrictedCoroutine implements Continuation {
    public final Object receiver;
    public final Continuation completion;
    public final AnyFunction function;

    public RestrictedCoroutine(Object receiver, Continuation completion, AnyFunction function) {
        this.receiver = receiver;
        this.completion = completion;
        this.function = function;
    }

    @Override
    public ExecutionContext getContext() {
        return completion.getContext();
    }
}
