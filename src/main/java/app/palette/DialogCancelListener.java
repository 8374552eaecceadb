package app.palette;

import android.content.DialogInterface;

import com.bumptech.glide.f_2;

import ui.BaseActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final BaseActivity activity;

    public DialogCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        f_2.C(this.activity.getWindow());
    }
}
