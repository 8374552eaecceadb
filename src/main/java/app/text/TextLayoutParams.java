/*
 * Holds the settings that affect text layout: paint, direction heuristic, break strategy and
 * hyphenation frequency. It can be built from PrecomputedText.Params or from the values directly.
 * equals and hashCode let two sets of settings be compared or used as keys, and toString lists the
 * same attributes for debugging.
 */
package app.text;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;

    /**
     * PrecomputedText.Params exists only from API 28, so this constructor can only be reached
     * there.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        textPaint = params.getTextPaint();
        textDirection = params.getTextDirection();
        breakStrategy = params.getBreakStrategy();
        hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams other = (TextLayoutParams) o;
        // The paint is compared attribute by attribute, so distinct TextPaint objects with the
        // same settings count as equal. Floats use ==, so NaN never matches and 0.0f matches
        // -0.0f. The typeface comparison is null-safe.
        boolean equalsWithoutTextDirection = breakStrategy == other.breakStrategy
                && hyphenationFrequency == other.hyphenationFrequency
                && textPaint.getTextSize() == other.textPaint.getTextSize()
                && textPaint.getTextScaleX() == other.textPaint.getTextScaleX()
                && textPaint.getTextSkewX() == other.textPaint.getTextSkewX()
                && textPaint.getLetterSpacing() == other.textPaint.getLetterSpacing()
                && TextUtils.equals(textPaint.getFontFeatureSettings(), other.textPaint.getFontFeatureSettings())
                && textPaint.getFlags() == other.textPaint.getFlags()
                && textPaint.isElegantTextHeight() == other.textPaint.isElegantTextHeight()
                && textPaint.getTextLocales().equals(other.textPaint.getTextLocales())
                && (textPaint.getTypeface() == null ? other.textPaint.getTypeface() == null : textPaint.getTypeface().equals(other.textPaint.getTypeface()));
        if (!equalsWithoutTextDirection) {
            return false;
        }
        // The heuristic is compared by reference, so two distinct but equivalent heuristic objects
        // make the params unequal.
        return textDirection == other.textDirection;
    }

    @Override
    public final int hashCode() {
        // Hashes fewer fields than equals compares, since font feature settings are left out.
        return ObjectsCompat.hash(new Object[] {
                textPaint.getTextSize(),
                textPaint.getTextScaleX(),
                textPaint.getTextSkewX(),
                textPaint.getLetterSpacing(),
                textPaint.getFlags(),
                textPaint.getTextLocales(),
                textPaint.getTypeface(),
                textPaint.isElegantTextHeight(),
                textDirection,
                breakStrategy,
                hyphenationFrequency
        });
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("{");
        builder.append("textSize=" + textPaint.getTextSize());
        builder.append(", textScaleX=" + textPaint.getTextScaleX());
        builder.append(", textSkewX=" + textPaint.getTextSkewX());
        builder.append(", letterSpacing=" + textPaint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        builder.append(", textLocale=" + textPaint.getTextLocales());
        builder.append(", typeface=" + textPaint.getTypeface());
        // Font variation settings only exist from API 26, so they are added only there.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.append(", variationSettings=" + textPaint.getFontVariationSettings());
        }
        builder.append(", textDir=" + textDirection);
        builder.append(", breakStrategy=" + breakStrategy);
        builder.append(", hyphenationFrequency=" + hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Stores the four values as given; textPaint must not be null, because equals, hashCode and
     * toString dereference it.
     */
    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection).build();
        }
        this.textPaint = textPaint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }
}
