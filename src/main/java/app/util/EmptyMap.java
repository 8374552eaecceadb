/*
 * A shared empty map. AbstractMap builds size, get and iteration on the empty entry set, and put
 * throws UnsupportedOperationException.
 */
package app.util;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The map with no entries. */
public final class EmptyMap extends AbstractMap {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {}

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
