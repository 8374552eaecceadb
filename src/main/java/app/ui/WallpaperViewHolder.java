package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.popmods.popwalls.R;

import recycler.ItemHolder;

public final class WallpaperViewHolder extends ItemHolder {
    public final AppCompatTextView authorView;
    public final AppCompatTextView nameView;
    public final AppCompatImageView previewView;

    public WallpaperViewHolder(View view) {
        super(view);
        this.previewView = view.findViewById(R.id.wallpaper_preview);
        this.nameView = view.findViewById(R.id.wallpaper_name);
        this.authorView = view.findViewById(R.id.wallpaper_author);
    }
}
