/*
 * Wraps text in Unicode bidi marks so that it keeps its own direction inside an LTR or RTL
 * context. unicodeWrap asks a heuristic whether the text is RTL and may prefix an LRM or RLM mark
 * based on the first strong direction. When the text direction differs from the context, it wraps
 * the text in an LRE or RLE embedding closed by PDF. It then appends a mark based on the last
 * strong direction. The two scanners walk the text with DirectionalityScanner and match the
 * java.lang.Character directionality constants, returning -1 for LTR, 1 for RTL and 0 when
 * undecided.
 */
package app.text;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    private static final int DEFAULT_FLAGS = 2;
    public final boolean isRtlContext;
    public final int flags;
    public final DirectionalityEstimator heuristic;
    public static final BidiFormatter LTR_INSTANCE;
    public static final BidiFormatter RTL_INSTANCE;
    public static final String LRM_STRING;
    public static final String RLM_STRING;

    /**
     * Walks backward from the end. A PDF (18) raises the level because the scan is entering an
     * embedding from its end. LRE/LRO/RLE/RLO (14 to 17) either close the embedding that holds the
     * last strong character, which gives its direction, or lower the level. For example, "abc"
     * hits 'c' (L, 0) at level 0 and returns -1.
     */
    public static int lastStrongDirection(CharSequence str) {
        DirectionalityScanner scanner = new DirectionalityScanner(str);
        scanner.index = scanner.length;
        int level = 0;
        int lastStrongDir = 0;
        while (scanner.index > 0) {
            switch (scanner.previousDirectionality()) {
                case 0:
                    if (level == 0) {
                        return -1;
                    }
                    if (lastStrongDir == 0) {
                        lastStrongDir = level;
                    }
                    break;
                case 1:
                case 2:
                    if (level == 0) {
                        return 1;
                    }
                    if (lastStrongDir == 0) {
                        lastStrongDir = level;
                    }
                    break;
                // Boundary neutrals (9) are skipped, but every other character type reaching
                // default records the current level.
                case 9:
                    break;
                case 14:
                case 15:
                    if (lastStrongDir == level) {
                        return -1;
                    }
                    level--;
                    break;
                case 16:
                case 17:
                    if (lastStrongDir == level) {
                        return 1;
                    }
                    level--;
                    break;
                case 18:
                    level++;
                    break;
                default:
                    if (lastStrongDir == 0) {
                        lastStrongDir = level;
                    }
                    break;
            }
        }
        return 0;
    }

    static {
        // Both shared instances use localeLtr and DEFAULT_FLAGS, and differ only in context
        // direction.
        FixedDirectionHeuristic defaultTextDirectionHeuristic = TextDirectionHeuristics.localeLtr;
        LTR_INSTANCE = new BidiFormatter(false, DEFAULT_FLAGS, defaultTextDirectionHeuristic);
        RTL_INSTANCE = new BidiFormatter(true, DEFAULT_FLAGS, defaultTextDirectionHeuristic);
        // U+200E is the Unicode left-to-right mark and U+200F the right-to-left mark.
        LRM_STRING = Character.toString('\u200e');
        RLM_STRING = Character.toString('\u200f');
    }

    /**
     * Scans forward for the direction that governs the start of the text. A strong character at
     * level 0 decides at once, for example "abc" returns -1 on 'a'. Otherwise the scan stops at
     * the first character inside an embedding, returns the direction of the last embedding opened
     * if one is pending, or scans backward to find the initiator of that level.
     */
    public static int firstStrongDirection(CharSequence str) {
        DirectionalityScanner scanner = new DirectionalityScanner(str);
        scanner.index = 0;
        int embedLevel = 0;
        int firstNonEmptyEmbedLevel = 0;
        int firstStrongIsolateDir = 0;
        while (scanner.index < scanner.length && firstNonEmptyEmbedLevel == 0) {
            // directionality of the next character, moving forward
            CharSequence text = scanner.text;
            byte directionality;
            scanner.lastChar = text.charAt(scanner.index);
            // A surrogate pair is decoded to one code point and advances the index by 2; other
            // chars below U+0700 use the precomputed cache.
            if (Character.isHighSurrogate(scanner.lastChar)) {
                int codePoint = Character.codePointAt(text, scanner.index);
                scanner.index += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                scanner.index++;
                char ch = scanner.lastChar;
                if (ch < '\u0700') {
                    directionality = DirectionalityScanner.DIRECTIONALITY_CACHE[ch];
                } else {
                    directionality = Character.getDirectionality(ch);
                }
            }
            switch (directionality) {
                case 0:
                    if (embedLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyEmbedLevel = embedLevel;
                    break;
                case 1:
                case 2:
                    if (embedLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbedLevel = embedLevel;
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    // LRE/LRO open an LTR embedding and RLE/RLO an RTL one; a PDF closes one and
                    // clears the pending direction.
                    embedLevel++;
                    firstStrongIsolateDir = -1;
                    break;
                case 16:
                case 17:
                    embedLevel++;
                    firstStrongIsolateDir = 1;
                    break;
                case 18:
                    embedLevel--;
                    firstStrongIsolateDir = 0;
                    break;
                default:
                    firstNonEmptyEmbedLevel = embedLevel;
                    break;
            }
        }
        if (firstNonEmptyEmbedLevel == 0) {
            return 0;
        }
        if (firstStrongIsolateDir != 0) {
            return firstStrongIsolateDir;
        }
        // Moves back from where the forward scan stopped; the first initiator met at the recorded
        // level is the embedding that holds the first character.
        while (scanner.index > 0) {
            switch (scanner.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyEmbedLevel == embedLevel) {
                        return -1;
                    }
                    embedLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyEmbedLevel == embedLevel) {
                        return 1;
                    }
                    embedLevel--;
                    break;
                case 18:
                    embedLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    public BidiFormatter(boolean isRtlContext, int flags, FixedDirectionHeuristic defaultTextDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.heuristic = defaultTextDirectionHeuristic;
    }

    /**
     * Direction comes from the heuristic argument, not the heuristic field. Null input returns
     * null. For example, Hebrew text in an LTR context gets an LRM prefix, then RLE, the text and
     * PDF, then a trailing LRM.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence str, DirectionalityEstimator heuristic) {
        if (str == null) {
            return null;
        }
        boolean isRtl = heuristic.isRtl(str, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        boolean rtlContext = this.isRtlContext;
        // Prefix marks depend on bit 2 of flags, which is set in DEFAULT_FLAGS and therefore in
        // both shared instances.
        if ((this.flags & 2) != 0) {
            // alwaysRtl and alwaysLtr have no algorithm, so this evaluates to isRtl itself.
            boolean isDefaultDirectionRtl = (isRtl ? TextDirectionHeuristics.alwaysRtl : TextDirectionHeuristics.alwaysLtr).isRtl(str, str.length());
            result.append(!rtlContext && (isDefaultDirectionRtl || firstStrongDirection(str) == 1) ? LRM_STRING
                    : rtlContext && (!isDefaultDirectionRtl || firstStrongDirection(str) == -1) ? RLM_STRING : "");
        }
        // Embedding is only needed when the text and the context disagree; U+202B is RLE, U+202A
        // is LRE and U+202C is PDF, which closes either.
        if (isRtl != rtlContext) {
            result.append(isRtl ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        } else {
            result.append(str);
        }
        boolean isDefaultDirectionRtl = (isRtl ? TextDirectionHeuristics.alwaysRtl : TextDirectionHeuristics.alwaysLtr).isRtl(str, str.length());
        String mark;
        // Adds a trailing mark so that the wrapped text's end direction does not leak into the
        // characters that follow it.
        if (!rtlContext && (isDefaultDirectionRtl || lastStrongDirection(str) == 1)) {
            mark = LRM_STRING;
        } else if (rtlContext && (!isDefaultDirectionRtl || lastStrongDirection(str) == -1)) {
            mark = RLM_STRING;
        } else {
            mark = "";
        }
        result.append(mark);
        return result;
    }
}
