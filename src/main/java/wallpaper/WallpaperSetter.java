/*
 * Sets the activity's loaded wallpaper through WallpaperManager, picking home, lock or both from
 * the clicked button's id. It posts ToastRunnable to the main handler before and after so the UI
 * shows progress, and does nothing while wallpaperDrawable is null.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.popmods.popwalls.R;

import java.io.IOException;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.WallpaperActivity;

/**
 * Applies the loaded wallpaper to the home screen, the lock screen or both.
 */

public final class WallpaperSetter {
  public final WallpaperActivity activity;
  public final View button;
  public final WallpaperManager wallpaperManager;

  public WallpaperSetter(
      WallpaperActivity activity,
      View button,
      WallpaperManager manager
  ) {
    this.activity = activity;
    this.button = button;
    this.wallpaperManager = manager;
  }

  public void applyWallpaper() throws IOException {
    if (activity.wallpaperDrawable != null) {
      /* show a toast when applying wallpaper */
      PopWallzApp.mainHandler.post(new ToastRunnable(activity, 0));

      // wallpaperDrawable must be a BitmapDrawable, or this cast throws ClassCastException.
      Bitmap bitmap = ((BitmapDrawable) activity.wallpaperDrawable).getBitmap();
      // A button id of apply_wallpaper_both sets both screens, apply_wallpaper_lock only the lock
      // screen, and any other id the home screen.
      int type = button.getId() == R.string.apply_wallpaper_both ?
          WallpaperManager.FLAG_LOCK | WallpaperManager.FLAG_SYSTEM :
          button.getId() == R.string.apply_wallpaper_lock ?
              WallpaperManager.FLAG_LOCK :
              WallpaperManager.FLAG_SYSTEM;

      // A null crop hint uses the whole bitmap and true allows backup; an IOException propagates
      // to the caller before the second toast is posted.
      wallpaperManager.setBitmap(bitmap, null, true, type);

      /* show a toast when applied wallpaper */
      PopWallzApp.mainHandler.post(new ToastRunnable(activity, 1));
    }
  }
}
