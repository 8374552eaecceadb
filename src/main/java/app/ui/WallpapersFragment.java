/*
 * Shows a two-column grid of wallpapers for one category index, or all of them, and opens a tapped
 * wallpaper in WallpaperActivity. The index is read from the arguments in onCreate, which runs
 * before onCreateView builds the adapter with it. The fragment passes itself to the adapter as the
 * listener, and its onWallpaperClick starts the screen with a shared-element animation.
 */
package app.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Wallpaper;

import com.popmods.popwalls.R;

import org.blinksd.popwallz.activities.WallpaperActivity;

public class WallpapersFragment extends Fragment implements WallpaperClickListener {
    /**
     * -1 means no category was chosen, and the adapter then lists every wallpaper.
     */
    public int categoryIndex = -1;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // Arguments are optional. If they or the key are missing, the index stays -1.
        if (getArguments() != null)
            categoryIndex = getArguments().getInt("categoryIndex", -1);
    }

    // Builds the wallpaper grid; a negative category index lists all wallpapers
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the categories layout, whose wallpaper_categories view holds the grid.
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.fragment_categories, container, false);

        RecyclerView rv = parent.findViewById(R.id.wallpaper_categories);
        // Two spans, so each row holds two wallpapers.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.setAdapter(new WallpapersAdapter(getActivity(), categoryIndex, this));

        return parent;
    }

    @Override
    public void onWallpaperClick(AppCompatImageView iv, Wallpaper wallpaper) {
        // The wallpaper travels as a bundle extra.
        Intent intentWallpaper = new Intent(requireContext(), WallpaperActivity.class);
        // The key must match the getBundleExtra("wallpaper") read in WallpaperActivity, or that
        // screen reads no bundle.
        intentWallpaper.putExtra("wallpaper", wallpaper.getData());
        // The tapped preview is the shared element under the name "wallPreview". The opened screen
        // must use the same transition name for the animation to connect.
        startActivity(intentWallpaper, ActivityOptions.makeSceneTransitionAnimation(requireActivity(), iv, "wallPreview").toBundle());
    }
}
