/*
 * Glide listener that stores the loaded drawable on the activity, where ClickListener and
 * WallpaperSetter read it, and makes a blurred copy the background of two cards. Both callbacks
 * return false, so Glide still delivers the resource to its target or handles the failure as
 * usual.
 */
package wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.popmods.popwalls.R;

import org.blinksd.popwallz.activities.WallpaperActivity;

import ui.UiUtils;

/**
 * Stores the loaded wallpaper and uses it for the card backgrounds.
 */

public final class WallpaperLoadListener implements RequestListener<Drawable> {
  public final WallpaperActivity activity;

  public WallpaperLoadListener(final WallpaperActivity activity) {
    this.activity = activity;
  }

  /**
   * Both card ids must resolve to ViewGroups, or the assignments throw.
   */
  @Override
  public boolean onResourceReady(
      @NonNull Drawable resource, @NonNull Object model,
      Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
    activity.wallpaperDrawable = resource;
    ViewGroup firstCard = activity.findViewById(R.id.gore_card1);
    firstCard.setBackground(new BitmapDrawable(activity.getResources(),
        UiUtils.blurredBackdrop(activity, resource)));

    ViewGroup secondCard = activity.findViewById(R.id.gore_card2);
    // The second card reuses the first card's drawable object instead of blurring the image a
    // second time.
    secondCard.setBackground(firstCard.getBackground());
    return false;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
    // A failed load leaves wallpaperDrawable as it was.
    return false;
  }
}
