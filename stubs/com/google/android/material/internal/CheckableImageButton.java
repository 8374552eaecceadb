/*
 * Holds only a checkable flag, without the Material class's checked state.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Stand-in for the Material Components checkable image button, which this build cannot use (its
 * resources need aapt2). A plain AppCompatImageButton with the one member the app calls.
 */
public class CheckableImageButton extends AppCompatImageButton {
    public boolean checkable = true;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }
}
