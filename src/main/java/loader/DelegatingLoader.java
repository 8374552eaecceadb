package loader;

/** A loader of one kind that hands its work to a delegate. */
public final class DelegatingLoader implements Loader {
    public final int kind;
    public final LoaderDelegate delegate;

    public DelegatingLoader(int kind, LoaderDelegate delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
