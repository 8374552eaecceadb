/*
 * When a dialog is cancelled, calls UiUtils.drawBehindSystemBars on the owning activity's window
 * again.
 */
package app.palette;

import android.content.DialogInterface;

import ui.BaseActivity;
import ui.UiUtils;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final BaseActivity activity;

    public DialogCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        UiUtils.drawBehindSystemBars(this.activity.getWindow());
    }
}
