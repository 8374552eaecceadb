/*
 * A loader holding a final delegate, set once in the constructor.
 */
package loader;

/** A loader that hands its work to a delegate. */
public final class DelegatingLoader implements Loader {
    public final LoaderDelegate delegate;

    public DelegatingLoader(LoaderDelegate delegate) {
        this.delegate = delegate;
    }
}
