/*
 * Returns the direction of the first strong character within the first len chars, scanning forward
 * and skipping weak and neutral ones. The constructor is private, so the shared INSTANCE is the
 * only object.
 */
package app.text;

/** The first-strong direction algorithm: the first character with a strong direction decides. */
public final class FirstStrongAlgorithm implements DirectionAlgorithm {
    public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

    private FirstStrongAlgorithm() {}

    @Override
    public int checkRtl(CharSequence str, int len) {
        for (int i = 0; i < len; i++) {
            // Chars are checked one by one, so each surrogate half counts as undefined and is
            // skipped. For example, "12 abc" gives 1 at 'a', since digits and the space are not
            // strong.
            switch (Character.getDirectionality(str.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    return 0;
                default:
                    break;
            }
        }
        return 2;
    }
}
