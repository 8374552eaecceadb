package app.textinput;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends h0.c_2 {
    public final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        layout = textInputLayout;
    }

    @Override
    public final void e(View view, AccessibilityEvent accessibilityEvent) {
        super.e(view, accessibilityEvent);
        layout.e.b().o(accessibilityEvent);
    }

    @Override
    public final void d(View view, i0.i_2 nodeInfo) {
        a.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        EditText editText = layout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = layout.getHint();
        CharSequence error = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int maxLength = layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();

        boolean hasText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean appendPlaceholder = !layout.v0;
        boolean hasError = !TextUtils.isEmpty(error);

        boolean showError = hasError || !TextUtils.isEmpty(counterOverflowDescription);
        String hintText = hasHint ? hint.toString() : "";

        StartIconLayout startIconLayout = layout.d;
        View prefixView = startIconLayout.prefixTextView;
        if (prefixView.getVisibility() == View.VISIBLE) {
            nodeInfo.a.setLabelFor(prefixView);
            view = prefixView;
        } else {
            view = startIconLayout.startIconView;
        }
        nodeInfo.a.setTraversalAfter(view);
        if (hasText) {
            nodeInfo.j(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            nodeInfo.j(hintText);
            if (appendPlaceholder && placeholderText != null) {
                placeholderText = hintText + ", " + placeholderText;
                nodeInfo.j(placeholderText);
            }
        } else if (placeholderText != null) {
            nodeInfo.j(placeholderText);
        }

        if (!TextUtils.isEmpty(hintText)) {
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.i(hintText);
            } else {
                if (hasText) {
                    hintText = text + ", " + hintText;
                }
                nodeInfo.j(hintText);
            }
            boolean showingHintText = !hasText;
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.a.setShowingHintText(showingHintText);
            } else {
                nodeInfo.g(4, showingHintText);
            }
        }

        if (text == null || text.length() != maxLength) {
            maxLength = -1;
        }
        nodeInfo.a.setMaxTextLength(maxLength);
        if (showError) {
            nodeInfo.a.setError(hasError ? error : counterOverflowDescription);
        }

        AppCompatTextView appCompatTextView = layout.l.y;
        if (appCompatTextView != null) {
            nodeInfo.a.setLabelFor(appCompatTextView);
        }

        layout.e.b().n(nodeInfo);
    }
}
