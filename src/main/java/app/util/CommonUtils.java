/*
 * Static list and tint helpers, shared through an abstract base class.
 */
package app.util;

import android.graphics.PorterDuff;

import java.util.List;

/** Base of list and edge helpers, with their static helpers. */
public abstract class CommonUtils {
    /** The index of the list's last element, -1 when it is empty. */
    public static int lastIndex(List list) {
        // A list of 3 gives 2; an empty list gives -1.
        return list.size() - 1;
    }

    /** The tint mode of an android:tintMode value, or defaultMode for any other value. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        // Only these six values map, for example 14 gives MULTIPLY. Any other value, 4 or -1
        // included, returns defaultMode, which may be null.
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }
}
