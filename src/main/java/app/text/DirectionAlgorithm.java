/*
 * Common type of the algorithms that classify a text's first len characters by direction.
 */
package app.text;

/** Decides the direction of a text: 0 right-to-left, 1 left-to-right, 2 unknown. */
public interface DirectionAlgorithm {
    int checkRtl(CharSequence str, int len);
}
