/*
 * Callback for a tapped wallpaper, given the preview image view and its wallpaper.
 */
package app.ui;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.Wallpaper;

public interface WallpaperClickListener {
    void onWallpaperClick(AppCompatImageView iv, Wallpaper wallpaper);
}
