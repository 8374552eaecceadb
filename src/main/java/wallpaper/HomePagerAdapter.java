package wallpaper;

import androidx.annotation.NonNull;
import androidx.fragment.app.c0_2;

/**
 * Adapter for ViewPager2.
 */

public final class HomePagerAdapter extends androidx.viewpager2.adapter.d_2 {
  public HomePagerAdapter(@NonNull c0_2 fragmentActivity) {
    super(fragmentActivity);
  }

  @Override
  public int a() {
    // Fixed at 3, independent of any data.
    return 3;
  }
}
