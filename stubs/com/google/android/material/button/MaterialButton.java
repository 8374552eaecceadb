package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for the Material Components button: Material Components can't be used in this build
 * (see the README). A plain AppCompatButton with the members the app calls: the icon is drawn as
 * a compound drawable on the side the icon gravity names, at the icon size, with the icon padding
 * and tint; the top and bottom insets become the button's top and bottom padding.
 */
public class MaterialButton extends AppCompatButton {
    /** The icon gravities: the end ones put the icon after the text, the top ones above it. */
    private static final int ICON_GRAVITY_START = 0x1;
    private static final int ICON_GRAVITY_END = 0x3;
    public static final int ICON_GRAVITY_TEXT_END = 0x4;
    private static final int ICON_GRAVITY_TOP = 0x10;
    private static final int ICON_GRAVITY_TEXT_TOP = 0x20;

    private Drawable icon;
    private int iconSize;
    private int iconGravity = ICON_GRAVITY_START;
    private ColorStateList iconTint;
    private PorterDuff.Mode iconTintMode = PorterDuff.Mode.SRC_IN;

    public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only this constructor exists, and it reads no icon or inset attributes from attrs,
        // unlike the Material button, whose constructors apply them.
        super(context, attrs, defStyleAttr);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon == null ? null : icon.mutate();
        updateIcon();
    }

    /** A size of 0 draws the icon at its own size. */
    public void setIconSize(int iconSize) {
        // A negative size is stored as it is; the Material button throws IllegalArgumentException
        // for it.
        this.iconSize = iconSize;
        updateIcon();
    }

    public void setIconGravity(int iconGravity) {
        this.iconGravity = iconGravity;
        updateIcon();
    }

    public void setIconPadding(int iconPadding) {
        setCompoundDrawablePadding(iconPadding);
    }

    public void setIconTint(ColorStateList iconTint) {
        this.iconTint = iconTint;
        updateIcon();
    }

    public void setIconTintMode(PorterDuff.Mode iconTintMode) {
        this.iconTintMode = iconTintMode;
        updateIcon();
    }

    public void setInsetTop(int insetTop) {
        // The Material button applies insets to its background, not to its padding.
        setPadding(getPaddingLeft(), insetTop, getPaddingRight(), getPaddingBottom());
    }

    public void setInsetBottom(int insetBottom) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), insetBottom);
    }

    private void updateIcon() {
        if (icon != null) {
            int width = iconSize != 0 ? iconSize : icon.getIntrinsicWidth();
            int height = iconSize != 0 ? iconSize : icon.getIntrinsicHeight();
            icon.setBounds(0, 0, width, height);
            icon.setTintList(iconTint);
            icon.setTintMode(iconTintMode);
        }
        boolean top = iconGravity == ICON_GRAVITY_TOP || iconGravity == ICON_GRAVITY_TEXT_TOP;
        boolean end = iconGravity == ICON_GRAVITY_END || iconGravity == ICON_GRAVITY_TEXT_END;
        setCompoundDrawablesRelative(top || end ? null : icon, top ? icon : null,
                end ? icon : null, null);
    }
}
