/*
 * Supplies ViewPager2 with three fixed pages, creating a new fragment each time a position is
 * requested.
 */
package wallpaper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.CategoriesFragment;
import app.ui.SettingsFragment;
import app.ui.WallpapersFragment;

/**
 * Adapter for ViewPager2.
 */

public final class HomePagerAdapter extends FragmentStateAdapter {
  public HomePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
    super(fragmentActivity);
  }

  @Override
  public int getItemCount() {
    return 3;
  }

  // The pages: categories, all wallpapers, settings
  @NonNull
  @Override
  public Fragment createFragment(int position) {
    // Only positions 0 and 1 are checked, so 2 and any other position fall through to settings.
    return position == 0 ? new CategoriesFragment() : position == 1 ? new WallpapersFragment() : new SettingsFragment();
  }
}
