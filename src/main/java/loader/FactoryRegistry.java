package loader;

/** The registry that loader factories are built from. */
public interface FactoryRegistry {
}
