/*
 * Builds its parts itself in one constructor, where Material's also inflates from XML attributes.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.textinput.StartIconLayout;
import app.textinput.TextInputAccessibilityDelegate;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Stand-in for the Material Components text field, which this build cannot use (its resources
 * need aapt2). A plain LinearLayout that makes the app's parts and hands them on: its
 * StartIconLayout (over a TintTypedArray of 71 empty slots), an EditText with the app's
 * TextInputAccessibilityDelegate, an end part with an icon view and an indicator part; the hint,
 * error, placeholder and counter values are plain fields.
 */
public class TextInputLayout extends LinearLayout {
    public final StartIconLayout startLayout;
    public final EndPart endLayout;
    public final EditText editText;
    public final IndicatorPart indicator;
    /** Whether the hint is expanded (shown in the empty field). */
    public boolean hintExpanded;
    public CharSequence hint;
    public CharSequence error;
    public CharSequence placeholderText;
    public int counterMaxLength = -1;
    public CharSequence counterOverflowDescription;

    public TextInputLayout(Context context) {
        super(context);
        editText = new EditText(context);
        endLayout = new EndPart(new CheckableImageButton(context, null));
        indicator = new IndicatorPart();
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, null, new int[71]);
        startLayout = new StartIconLayout(this, attributes);
        attributes.recycle();
        ViewCompat.setAccessibilityDelegate(editText, new TextInputAccessibilityDelegate(this));
        addView(startLayout);
        addView(editText);
    }

    /** The real class refits the edit text's compound drawables here; the stand-in draws none. */
    public void updateCompoundDrawables() {
    }

    /**
     * Never null here, as the constructor makes it, while Material's returns null until an
     * EditText child is added.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the field as is, where Material's gives null while the hint is disabled.
     */
    public CharSequence getHint() {
        return hint;
    }

    /**
     * Returns the field as is, where Material's gives null while error display is disabled.
     */
    public CharSequence getError() {
        return error;
    }

    public CharSequence getPlaceholderText() {
        return placeholderText;
    }

    public int getCounterMaxLength() {
        return counterMaxLength;
    }

    public CharSequence getCounterOverflowDescription() {
        return counterOverflowDescription;
    }

    /** The end part: its icon view and the icon's delegate. */
    public static final class EndPart {
        public final View endIconView;
        private final EndIconDelegate delegate = new EndIconDelegate();

        EndPart(View icon) {
            endIconView = icon;
        }

        public EndIconDelegate getEndIconDelegate() {
            return delegate;
        }
    }

    /** The delegate of the end icon; the stand-in has no end icon mode, so it adds nothing. */
    public static final class EndIconDelegate {
        public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        }

        public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat info) {
        }
    }

    /** The indicator part: its helper text view, if any. */
    public static final class IndicatorPart {
        public AppCompatTextView helperTextView;
    }
}
