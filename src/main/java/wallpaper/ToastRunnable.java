/*
 * Reports wallpaper apply progress when run: mode 0 shows the applying toast and disables the
 * apply button, and any other mode shows the applied toast and re-enables it. WallpaperSetter
 * posts mode 0 before setting the bitmap and mode 1 after it.
 */
package wallpaper;

import android.widget.Toast;

import com.popmods.popwalls.R;

import org.blinksd.popwallz.activities.WallpaperActivity;

public final class ToastRunnable implements Runnable {
  public final int mode;
  public final WallpaperActivity activity;

  @Override
  public void run() {
    switch (mode) {
      case 0:
        /* show the toast */
        Toast.makeText(activity, R.string.wallpaper_applying, Toast.LENGTH_SHORT).show();
        /* disable the apply button */
        activity.findViewById(R.string.action_apply).setEnabled(false);
        break;
      default:
        /* show the toast */
        Toast.makeText(activity, R.string.wallpaper_applied, Toast.LENGTH_SHORT).show();
        /* enable the apply button */
        activity.findViewById(R.string.action_apply).setEnabled(true);
    }
  }

  public ToastRunnable(WallpaperActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
}
