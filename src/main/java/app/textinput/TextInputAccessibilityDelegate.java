/*
 * Accessibility delegate for a TextInputLayout that merges the typed text, hint, placeholder,
 * error, counter limit and helper label into the single node that accessibility services read. It
 * also forwards events and node setup to the end icon delegate. Reading order is tied to the start
 * strip, so the node is traversed after the prefix when the prefix is visible and after the start
 * icon otherwise.
 */
package app.textinput;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        layout = textInputLayout;
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        // Lets the current end icon delegate add its own details after the default event
        // population.
        layout.endLayout.getEndIconDelegate().onPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        EditText editText = layout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = layout.getHint();
        CharSequence error = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int maxLength = layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();

        boolean hasText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        // The placeholder is only joined to the hint while the hint is not in its expanded state.
        boolean appendPlaceholder = !layout.hintExpanded;
        boolean hasError = !TextUtils.isEmpty(error);

        // An error is reported if there is an error text or a counter overflow description; the
        // error text wins when both exist.
        boolean showError = hasError || !TextUtils.isEmpty(counterOverflowDescription);
        String hintText = hasHint ? hint.toString() : "";

        StartIconLayout startIconLayout = layout.startLayout;
        View prefixView = startIconLayout.prefixTextView;
        // The local view parameter is reused as the traversal anchor, pointing at the prefix or at
        // the start icon.
        if (prefixView.getVisibility() == View.VISIBLE) {
            nodeInfo.unwrap().setLabelFor(prefixView);
            view = prefixView;
        } else {
            view = startIconLayout.startIconView;
        }
        nodeInfo.unwrap().setTraversalAfter(view);
        // Text priority: typed text, then the hint, then the placeholder. For example, an empty
        // field with hint "Name", a collapsed hint and placeholder "John" reads "Name, John".
        if (hasText) {
            nodeInfo.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            nodeInfo.setText(hintText);
            if (appendPlaceholder && placeholderText != null) {
                placeholderText = hintText + ", " + placeholderText;
                nodeInfo.setText(placeholderText);
            }
        } else if (placeholderText != null) {
            nodeInfo.setText(placeholderText);
        }

        if (!TextUtils.isEmpty(hintText)) {
            // From API 26 the hint has its own node field. Below that it is folded into the text,
            // for example "abc, Name" when text "abc" is typed.
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.setHintText(hintText);
            } else {
                if (hasText) {
                    hintText = text + ", " + hintText;
                }
                nodeInfo.setText(hintText);
            }
            boolean showingHintText = !hasText;
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.unwrap().setShowingHintText(showingHintText);
            } else {
                nodeInfo.setShowingHintText(showingHintText);
            }
        }

        // The maximum length is only exposed when the text length exactly equals the counter
        // maximum. For example, with a maximum of 10, a length of 10 reports 10 and a length of 5
        // reports -1.
        if (text == null || text.length() != maxLength) {
            maxLength = -1;
        }
        nodeInfo.unwrap().setMaxTextLength(maxLength);
        if (showError) {
            nodeInfo.unwrap().setError(hasError ? error : counterOverflowDescription);
        }

        // A node holds a single label-for target, so a helper text view, when present, replaces
        // the prefix target set earlier.
        AppCompatTextView appCompatTextView = layout.indicator.helperTextView;
        if (appCompatTextView != null) {
            nodeInfo.unwrap().setLabelFor(appCompatTextView);
        }

        layout.endLayout.getEndIconDelegate().onInitializeAccessibilityNodeInfo(nodeInfo);
    }
}
