package functions;

/** A function of one argument. */
public interface Function1 extends AnyFunction {
}
