/*
 * Holds a function, its receiver and its completion, together with an explicit context. getContext
 * returns that context as given, instead of asking completion as RestrictedCoroutine does. All
 * fields are final and set once in the constructor.
 */
package lambdas;

import core.Continuation;
import core.ExecutionContext;
import functions.AnyFunction;

/** A coroutine of a function on a receiver that runs in the given context. */
public final class ContextCoroutine implements Continuation {
    public final Continuation completion;
    public final ExecutionContext context;
    public final AnyFunction function;
    public final Object receiver;

    public ContextCoroutine(Continuation completion, ExecutionContext context, AnyFunction function, Object receiver) {
        this.completion = completion;
        this.context = context;
        this.function = function;
        this.receiver = receiver;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }
}
