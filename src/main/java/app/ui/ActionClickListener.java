/*
 * Dispatches clicks by mode to one of two actions, casting target to what that mode needs. Any
 * other mode ignores the click, and a target of the wrong type throws ClassCastException.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;

import ui.UiUtils;

/**
 * One click listener for two buttons, chosen by the mode: 6 closes the screen of the fragment
 * target, 7 empties the app's cache folder and shows its new size in the TextView target.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 6:
                ((Fragment) target).requireActivity().finish();
                break;
            case 7:
                // The folder itself stays; only what it holds is deleted.
                deleteContents(v.getContext().getCacheDir());
                ((TextView) target).setText(UiUtils.cacheSizeText());
                break;
        }
    }

    /**
     * Works depth first: a folder's contents are deleted before the folder, because File.delete
     * fails on a non-empty folder. listFiles returns null for a plain file, which ends the
     * recursion. Failed deletes are ignored.
     */
    private static void deleteContents(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
