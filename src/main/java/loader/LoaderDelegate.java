package loader;

/** What a delegating loader hands its work to. */
public interface LoaderDelegate {
}
