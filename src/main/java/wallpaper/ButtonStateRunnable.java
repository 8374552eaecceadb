/*
 * Updates a download button and shows a toast when run: mode 0 marks the start of a download, and
 * any other mode its end. ClickListener builds it with mode 1.
 */
package wallpaper;

import android.view.View;
import android.widget.Toast;

import com.popmods.popwalls.R;

import app.util.AppUtils;

import org.blinksd.popwallz.activities.WallpaperActivity;

public final class ButtonStateRunnable implements Runnable {
  public final int mode;
  public final WallpaperActivity activity;
  public final View view;

  @Override
  public void run() {
    switch (mode) {
      case 0:
        view.setEnabled(false);
        /* show the toast */
        Toast.makeText(activity, R.string.wallpaper_downloading, Toast.LENGTH_SHORT).show();
        break;
      default:
        view.setEnabled(true);
        // Re-enables the button first, then hides it whenever AppUtils.shouldShowButton returns
        // false.
        if (!AppUtils.shouldShowButton()) view.setVisibility(View.GONE);
        /* show the toast */
        Toast.makeText(activity, R.string.wallpaper_downloaded, Toast.LENGTH_SHORT).show();
    }
  }

  public ButtonStateRunnable(WallpaperActivity activity, View button, int mode) {
    this.mode = mode;
    this.activity = activity;
    view = button;
  }
}
