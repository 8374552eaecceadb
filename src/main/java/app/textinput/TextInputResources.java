/*
 * Resource lookups for the text input helpers: a font-scale test, and a colour-list read that
 * prefers loading by resource id through AppCompatResources.
 */
package app.textinput;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/** Resource helpers of the text input parts. */
public final class TextInputResources {
    private TextInputResources() {}

    /** True when the user's font scale is at least 1.3. */
    public static boolean isLargeFontScale(Context context) {
        // A scale of exactly 1.3 counts as large; 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /** The colour list at index: from its resource id when it names one, else as the array gives it. */
    public static ColorStateList getColorStateList(Context context, TintTypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            // Id 0 means the attribute holds a literal colour rather than a resource, so the plain
            // array read below is used instead.
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }
}
