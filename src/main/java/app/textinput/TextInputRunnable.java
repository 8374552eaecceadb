/*
 * Runnable posted against a TextInputLayout: kind 0 clicks the end icon and snaps its drawables to
 * their final state, and any other kind requests a new layout of the edit text.
 */
package app.textinput;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputRunnable implements Runnable {

    public final int kind;
    public final TextInputLayout layout;

    public TextInputRunnable(TextInputLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            View endIconView = layout.endLayout.endIconView;
            endIconView.performClick();
            endIconView.jumpDrawablesToCurrentState();
        } else {
            layout.editText.requestLayout();
        }
    }
}
