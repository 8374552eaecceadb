/*
 * View holder that looks up a wallpaper item's preview image, name and author once, so binding
 * code and WallpaperBackgroundListener reuse these references.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.popmods.popwalls.R;

import recycler.ItemHolder;

public final class WallpaperViewHolder extends ItemHolder {
    public final AppCompatImageView preview;
    public final AppCompatTextView name;
    public final AppCompatTextView author;

    public WallpaperViewHolder(View view) {
        super(view);

        preview = view.findViewById(R.id.wallpaper_preview);
        name = view.findViewById(R.id.wallpaper_name);
        author = view.findViewById(R.id.wallpaper_author);
    }
}
