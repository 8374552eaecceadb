/*
 * Forwards a tap on a wallpaper row to the adapter's WallpaperClickListener, passing the holder's
 * preview image and the wallpaper fixed when the listener was made.
 */
package app.ui;

import android.view.View;

import app.model.Wallpaper;

public final class WallpaperItemClickListener implements View.OnClickListener {
    public final WallpaperViewHolder holder;
    public final Wallpaper wallpaper;
    public final WallpapersAdapter adapter;

    public WallpaperItemClickListener(WallpapersAdapter adapter, WallpaperViewHolder holder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.holder = holder;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onClick(View v) {
        // The holder's preview is read at click time.
        adapter.listener.onWallpaperClick(holder.preview, wallpaper);
    }
}
