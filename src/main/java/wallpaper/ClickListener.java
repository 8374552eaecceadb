/*
 * Dispatches a click by mode. Mode 0 treats target as a WallpaperActivity and extra as its image
 * view, and downloads the wallpaper drawable in the background; any other mode treats target as a
 * CategoriesAdapter and extra as a Category, and opens CategoryActivity. target and extra must
 * match the mode, or the casts throw ClassCastException.
 */
package wallpaper;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.CategoryActivity;
import org.blinksd.popwallz.activities.WallpaperActivity;

import app.model.Category;
import app.ui.CategoriesAdapter;
import app.ui.CategoriesFragment;

/**
 * Handles clicks on wallpaper and category views.
 */

public final class ClickListener implements View.OnClickListener {
  public final int mode;
  public final Object target;
  public final Object extra;

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 0:
        WallpaperActivity activity = (WallpaperActivity) target;
        ImageView imageView = (AppCompatImageView) extra;
        // Falls back to the image view's current drawable when the activity has none yet; if both
        // are null, the click does nothing.
        if (activity.wallpaperDrawable == null) {
          activity.wallpaperDrawable = imageView.getDrawable();
        }
        if (activity.wallpaperDrawable != null) {
          // Disabled before the background work so repeat clicks are ignored until it is
          // re-enabled. Each click creates a new single-thread executor, shut down once it is done.
          view.setEnabled(false);
          Drawable drawable = activity.wallpaperDrawable;
          // Mode 1 is the variant that re-enables the button and shows the downloaded toast;
          // DownloadTask receives it.
          ButtonStateRunnable task = new ButtonStateRunnable(activity, view, 1);
          ExecutorService executor = Executors.newSingleThreadExecutor();
          executor.execute(new DownloadTask(drawable, activity, task));
          // shutdown accepts no new tasks but lets the queued download finish, after which the
          // executor's thread ends.
          executor.shutdown();
        }
        break;
      default:
        CategoriesAdapter adapter = (CategoriesAdapter) target;
        Category category = (Category) extra;
        CategoriesFragment listener = (CategoriesFragment) adapter.listener;

        Intent intent = new Intent(listener.getActivity(), CategoryActivity.class);
        // The extra is the category's index in the shared catalog list; indexOf gives -1 when the
        // category is not in it.
        intent.putExtra("category",
            PopWallzApp.catalog.categories.indexOf(category));

        listener.startActivity(intent, null);
    }
  }

  public ClickListener(Object target, int mode, Object extra) {
    this.mode = mode;
    this.target = target;
    this.extra = extra;
  }
}
