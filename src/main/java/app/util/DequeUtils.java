/*
 * Declares an empty abstract subclass of CommonUtils that adds no members.
 */
package app.util;

public abstract class DequeUtils extends CommonUtils {
}
