/*
 * Factory contract: build receives the registry and returns a loader.
 */
package loader;

/** Builds a loader, with the registry of the other factories at hand. */
public interface LoaderFactory {
    Loader build(FactoryRegistry registry);
}
