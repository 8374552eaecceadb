package functions;

/** Any function value, whatever its arity. */
public interface AnyFunction {
}
