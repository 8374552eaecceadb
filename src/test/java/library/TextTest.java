/*
 * Checks the bidi helpers: how BidiFormatter wraps text for a left-to-right or right-to-left
 * context, and how the direction heuristics check their arguments and scan for the first strong
 * character. The last test checks that TextLayoutParams built by hand equals one built from
 * PrecomputedText.Params.
 */
package library;

import static org.junit.Assert.*;

import android.text.PrecomputedText;
import android.text.TextPaint;

import app.text.BidiFormatter;
import app.text.DirectionalityEstimator;
import app.text.TextLayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.text.TextDirectionHeuristics.*;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
  /**
   * The formatter is chosen by the surrounding direction, while the heuristic decides the
   * direction of the text itself.
   */
  static String wrap(boolean rtlContext, String text, DirectionalityEstimator heuristic) {
    return (rtlContext ? BidiFormatter.RTL_INSTANCE : BidiFormatter.LTR_INSTANCE).unicodeWrap(text, heuristic).toString();
  }

  @Test
  public void unicodeWrapEmbedsAgainstTheContextAndMarksTheEnds() {
    // LTR text in an RTL context and RTL text in an LTR one: embedded and marked
    assertEquals("\u200f\u202aabc\u202c\u200f", wrap(true, "abc", localeLtr));
    assertEquals("\u200e\u202b\u05d0\u202c\u200e", wrap(false, "\u05d0", localeRtl));
    // same direction: a mark only where the exit direction differs
    assertEquals("\u05d0 a\u200f", wrap(true, "\u05d0 a", localeRtl));
    // an embedding decides the entry and exit direction
    assertEquals("\u202a\u05d0\u202c", wrap(false, "\u202a\u05d0\u202c", localeLtr));
    // a surrogate pair is one RTL character (U+1E900)
    assertEquals("\u200e\ud83a\udd00\u200e", wrap(false, "\ud83a\udd00", alwaysLtr));
    assertNull(BidiFormatter.LTR_INSTANCE.unicodeWrap(null, localeLtr));
  }

  @Test
  public void isRtlChecksItsArgumentsThenAsksTheAlgorithm() {
    // len must lie in 0..length, so for "abc" 3 is accepted and 4 is not; a null text is refused
    // as well.
    assertThrows(IllegalArgumentException.class, () -> localeLtr.isRtl("abc", -1));
    assertThrows(IllegalArgumentException.class, () -> localeLtr.isRtl("abc", 4));
    assertThrows(IllegalArgumentException.class, () -> localeLtr.isRtl(null, 0));
    assertTrue(alwaysRtl.isRtl("abc", 3));
    // Digits are weak, so the first strong character decides: "a" gives false even under the
    // right-to-left locale heuristic, while the Hebrew letter gives true.
    assertFalse(localeRtl.isRtl("1abc", 4));
    assertTrue(localeLtr.isRtl("1\u05d0", 2));
    // no strong character within len: the heuristic's default
    assertFalse(localeLtr.isRtl("1\u05d0", 1));
  }

  @Test
  public void layoutParamsEqualityAgreesWithHashCode() {
    TextPaint paint = new TextPaint();
    paint.setTextSize(14f);
    TextLayoutParams a = new TextLayoutParams(paint, android.text.TextDirectionHeuristics.LTR, 1, 0);
    TextLayoutParams b = new TextLayoutParams(new PrecomputedText.Params.Builder(paint)
        .setTextDirection(android.text.TextDirectionHeuristics.LTR).setBreakStrategy(1).setHyphenationFrequency(0).build());
    assertEquals(a, b);
    assertEquals(a.hashCode(), b.hashCode());
    assertNotEquals(a, new TextLayoutParams(paint, android.text.TextDirectionHeuristics.RTL, 1, 0));
    assertNotEquals(a, new TextLayoutParams(paint, android.text.TextDirectionHeuristics.LTR, 2, 0));
    // Only the two ends of toString() are fixed, and the full string serves as the failure
    // message.
    assertTrue(a.toString(), a.toString().startsWith("{textSize=14.0, ") && a.toString().endsWith(", breakStrategy=1, hyphenationFrequency=0}"));
  }
}
