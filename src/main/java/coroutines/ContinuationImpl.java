/*
 * Base for suspending functions that are their own continuation; subclasses implement create. The
 * context is never stored but always read from completion, so it follows whatever context
 * completion reports.
 */
package coroutines;

import core.Continuation;
import core.ExecutionContext;
import functions.AnyFunction;

/**
 * A suspending function that is its own continuation: create makes a fresh instance bound to a
 * receiver that resumes the given completion, in the completion's context.
 */
public abstract class ContinuationImpl implements Continuation, AnyFunction {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Continuation create(Object receiver, Continuation completion);

    @Override
    public ExecutionContext getContext() {
        return completion.getContext();
    }
}
