/*
 * Static helpers that keep a text input's icon button in line with its listeners and state.
 * setIconClickable derives focusable, clickable, long-clickable and accessibility importance from
 * the listeners present. applyIconTint installs a tint on a wrapped, mutated drawable. A stateful
 * tint is resolved to one colour for the layout's and icon's combined state, so refreshIconTint
 * has to be called again whenever that state changes. toScaleType maps an attribute value to a
 * scale type.
 */
package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/** Helpers of the icons of a text input: clickability, tint and scale type. */
public final class IconHelper {
    private IconHelper() {}

    /** The icon is clickable when it has a click listener, focusable when clickable or long-clickable. */
    public static void setIconClickable(CheckableImageButton iconView, View.OnLongClickListener onLongClickListener) {
        boolean clickable = ViewCompat.hasOnClickListeners(iconView);
        boolean longClickable = onLongClickListener != null;
        // An icon with only a long-click listener is still focusable, so it can be reached without
        // touch. With neither listener it is also hidden from accessibility.
        boolean focusable = clickable || longClickable;
        iconView.setFocusable(focusable);
        iconView.setClickable(clickable);
        iconView.setLongClickable(longClickable);
        ViewCompat.setImportantForAccessibility(iconView, focusable
                ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /** Tints the icon's drawable: a stateful tint by the layout's and the icon's merged state. */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton iconView, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable icon = iconView.getDrawable();
        if (icon == null) {
            return;
        }
        // Mutating keeps the tint off other users that share the drawable's constant state.
        icon = DrawableCompat.wrap(icon).mutate();
        if (tint != null && tint.isStateful()) {
            // The drawable alone would only see the button's state. Here the colour is resolved
            // against both states and frozen as a single-colour list until the next refresh.
            int color = tint.getColorForState(mergedState(layout, iconView), tint.getDefaultColor());
            DrawableCompat.setTintList(icon, ColorStateList.valueOf(color));
        } else {
            DrawableCompat.setTintList(icon, tint);
        }
        // A null mode leaves the drawable's current tint mode as it is.
        if (mode != null) {
            DrawableCompat.setTintMode(icon, mode);
        }
        // The view's drawable is only replaced when wrapping produced a different object.
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }
    }

    /** Re-tints the icon for the current state when its tint is stateful. */
    public static void refreshIconTint(TextInputLayout layout, CheckableImageButton iconView, ColorStateList tint) {
        Drawable icon = iconView.getDrawable();
        if (icon == null || tint == null || !tint.isStateful()) {
            return;
        }
        int color = tint.getColorForState(mergedState(layout, iconView), tint.getDefaultColor());
        icon = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTintList(icon, ColorStateList.valueOf(color));
        iconView.setImageDrawable(icon);
    }

    /** The scale type of a startIconScaleType value: fitXY, fitStart, fitCenter, fitEnd, center, centerCrop, centerInside. */
    public static ImageView.ScaleType toScaleType(int value) {
        switch (value) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                // Value 4 and any unknown value fall here, giving CENTER.
                return ImageView.ScaleType.CENTER;
        }
    }

    /** The layout's drawable state with the icon's state set appended. */
    private static int[] mergedState(TextInputLayout layout, CheckableImageButton iconView) {
        int[] layoutState = layout.getDrawableState();
        int[] iconState = iconView.getDrawableState();
        // Layout states come first, then the icon's: lengths 3 and 2 give a 5-element array.
        int[] merged = Arrays.copyOf(layoutState, layoutState.length + iconState.length);
        System.arraycopy(iconState, 0, merged, layoutState.length, iconState.length);
        return merged;
    }
}
