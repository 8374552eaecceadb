/*
 * Wraps a Java class so it can be passed around as a class value; the wrapped class never changes
 * after construction.
 */
package runtime;

import reflection.ClassType;

/** A class as a value, over its Java class. */
public final class ClassReference implements ClassType {
    private final Class javaClass;

    public ClassReference(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Class getJavaClass() {
        return javaClass;
    }
}
