/*
 * Holds the views of one category cell, found once by the ids of the wallpaper item layout:
 * countView is bound to wallpaper_author and previewView to wallpaper_preview.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.popmods.popwalls.R;

import recycler.ItemHolder;

public final class CategoryViewHolder extends ItemHolder {
    public final AppCompatTextView countView;
    public final AppCompatTextView nameView;
    public final AppCompatImageView previewView;

    public CategoryViewHolder(View view) {
        super(view);
        this.previewView = view.findViewById(R.id.wallpaper_preview);
        this.nameView = view.findViewById(R.id.wallpaper_name);
        this.countView = view.findViewById(R.id.wallpaper_author);
    }
}
