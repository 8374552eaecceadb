package reflection;

/** A class as a value. */
public interface ClassType {
}
