/*
 * Reads Unicode directionality backwards through a text. Characters below U+0700 come from a table
 * filled once at class load, instead of a call to Character each time.
 */
package app.text;

/** Walks a text character by character, surrogate pairs as one, and tells their directionality. */
public final class DirectionalityScanner {
    /** The directionality of each character below U+0700. */
    public static final byte[] DIRECTIONALITY_CACHE = new byte[0x700];

    static {
        for (int i = 0; i < 0x700; i++) {
            DIRECTIONALITY_CACHE[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int index;
    public char lastChar;

    public DirectionalityScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /** The directionality of the character before index, moving index back over it. */
    public byte previousDirectionality() {
        // Needs index above zero, and index starts at 0, so callers set it first. A low surrogate
        // pairs with the high one before it, and index moves back two for a pair or one for a lone
        // surrogate.
        lastChar = text.charAt(index - 1);
        if (Character.isLowSurrogate(lastChar)) {
            int codePoint = Character.codePointBefore(text, index);
            index -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        index--;
        return lastChar < 0x700 ? DIRECTIONALITY_CACHE[lastChar] : Character.getDirectionality(lastChar);
    }
}
