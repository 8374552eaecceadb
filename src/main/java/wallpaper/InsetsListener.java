/*
 * Pads a view's top by the system window top inset, sets its other padding to 0, and returns the
 * same insets.
 */
package wallpaper;

import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

/**
 * Listener to set insets dynamically.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
  @NonNull
  @Override
  public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
    v.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
    return insets;
  }
}
