/*
 * Null checks that throw NullPointerException naming the parameter or expression. Before throwing,
 * sanitizeStackTrace strips this class's frames, so the trace begins where the check was called.
 */
package core;

import java.util.ArrayList;

/** Null checks of parameters and expression values, and stack traces without the checker's frames. */
public final class Checks {
    private Checks() {}

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            NullPointerException e = new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
            sanitizeStackTrace(Checks.class.getName(), e);
            throw e;
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            NullPointerException e = new NullPointerException(expression + " must not be null");
            sanitizeStackTrace(Checks.class.getName(), e);
            throw e;
        }
    }

    /** Drops the stack frames of the named class, so the trace starts at its caller. */
    public static void sanitizeStackTrace(String className, Throwable throwable) {
        ArrayList<StackTraceElement> kept = new ArrayList<>();
        for (StackTraceElement element : throwable.getStackTrace()) {
            // Every frame of the class is dropped wherever it sits in the trace, not only the top
            // ones. The remaining frames keep their order.
            if (!className.equals(element.getClassName())) {
                kept.add(element);
            }
        }
        throwable.setStackTrace(kept.toArray(new StackTraceElement[0]));
    }
}
