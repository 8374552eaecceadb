package com.google.android.material.datepicker;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.f_2;

import java.io.File;

/**
 * One click listener for two buttons, chosen by the mode: 6 closes the screen of the fragment
 * target, 7 empties the app's cache folder and shows its new size in the TextView target.
 */
public final class l_2 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public l_2(int mode, Object target) {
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
                ((TextView) target).setText(f_2.x());
                break;
        }
    }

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
