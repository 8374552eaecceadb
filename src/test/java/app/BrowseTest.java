/*
 * Robolectric tests that drive the real screens against the local catalog server: the category and
 * wallpaper grids, opening a wallpaper, applying it, downloading it and the colour palette. Each
 * test gets a freshly started server and main activity. Background work is awaited with
 * Served.waitFor, which runs the main looper until a condition holds. Native graphics mode gives
 * bitmaps real pixels for the blur and palette checks.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import app.model.Wallpaper;
import app.ui.CategoriesAdapter;
import app.ui.CategoriesFragment;
import app.ui.CategoryViewHolder;
import app.ui.WallpapersFragment;

import catalog.CatalogServer;

import com.popmods.popwalls.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.CategoryActivity;
import org.blinksd.popwallz.activities.MainActivity;
import org.blinksd.popwallz.activities.WallpaperActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import views.ColorGroupView;

/** The grids, the wallpaper screen, apply, download and the palette. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest {
    CatalogServer server;
    MainActivity main;

    @Before
    public void launch() throws Exception {
        server = Served.serve();
        main = Served.launch();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The category list and the wallpaper lists share the wallpaper_categories id; waiting for a
     * first child means the adapter has data and has been laid out.
     */
    static RecyclerView grid(View root) {
        RecyclerView grid = root.findViewById(R.id.wallpaper_categories);
        Served.waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void categoriesGridShowsCountsCoversAndOpensACategory() {
        RecyclerView grid = grid(Served.fragment(main, CategoriesFragment.class).getView());
        // Position 1 is Nature, the second served category, which holds three wallpapers.
        CategoryViewHolder nature = (CategoryViewHolder) grid.findViewHolderForAdapterPosition(1);
        assertEquals("Nature", nature.nameView.getText().toString());
        assertEquals("3 wallpapers", nature.countView.getText().toString());
        // The blurred backdrop reaches the name's parent asynchronously, so the test waits for it
        // before checking the preview.
        Served.waitFor(() -> ((View) nature.nameView.getParent()).getBackground() instanceof BitmapDrawable);
        assertNotNull(nature.previewView.getDrawable());
        nature.itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is the tapped adapter position; the fallback -2 tells a missing extra apart
        // from -1, which means every wallpaper.
        assertEquals(1, opened.getIntExtra("category", -2));
    }

    @Test
    public void wallpaperGridsListOneCategoryOrAllAndOpenAWallpaper() {
        // Category 2 is the third served one; it holds two wallpapers, and the second is Dots.
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("category", 2)).setup().get();
        RecyclerView grid = grid(Served.fragment(category, WallpapersFragment.class).getView());
        assertEquals(2, grid.getAdapter().getItemCount());
        View item = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Dots", ((TextView) item.findViewById(R.id.wallpaper_name)).getText().toString());
        Served.waitFor(() -> ((View) item.findViewById(R.id.wallpaper_name).getParent()).getBackground() instanceof BitmapDrawable);
        item.performClick();
        Intent opened = shadowOf(category).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), opened.getComponent().getClassName());
        // The wallpaper travels as a bundle extra whose keys include its author.
        assertEquals("Ada Example", opened.getBundleExtra("wallpaper").getString("author"));
        // the pager's second page: every wallpaper
        assertEquals(-1, new WallpapersFragment().categoryIndex);
        // Without a category extra, the screen lists all seven served wallpapers.
        CategoryActivity all = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals(7, grid(Served.fragment(all, WallpapersFragment.class).getView()).getAdapter().getItemCount());
    }

    @Test
    public void emptyCategoryBindsWithANullCover() {
        // Appends a fourth category with no wallpapers, so it sits at position 3; the adapter is
        // then bound by hand to show that a null cover is tolerated.
        PopWallzApp.catalog.categories.add(new Category("Empty"));
        CategoriesAdapter adapter = new CategoriesAdapter(main, new CategoriesFragment());
        RecyclerView rv = new RecyclerView(main);
        rv.setLayoutManager(new GridLayoutManager(main, 2));
        // A RecyclerView with a layout manager is built only to serve as the holder's parent.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        adapter.onBindViewHolder((CategoryViewHolder) holder, 3);
        assertEquals("0 wallpapers", ((CategoryViewHolder) holder).countView.getText().toString());
    }

    /**
     * Opens the wallpaper screen for the catalog entry at index, passing its data bundle in the
     * same wallpaper extra the grid sends, and waits until the image has loaded.
     */
    WallpaperActivity open(int index) {
        Wallpaper wallpaper = (Wallpaper) PopWallzApp.catalog.wallpapers.get(index);
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class,
                new Intent().putExtra("wallpaper", wallpaper.getData())).setup().get();
        Served.waitFor(() -> activity.wallpaperDrawable != null);
        return activity;
    }

    /**
     * WallpaperShadow replaces WallpaperManager for this test, so the bitmaps applied are recorded
     * per screen.
     */
    @Test
    @Config(shadows = WallpaperShadow.class)
    public void wallpaperScreenLoadsTheImageAndAppliesItToEachScreen() {
        WallpaperActivity activity = open(0);
        assertEquals("Dawn", ((TextView) activity.findViewById(R.id.wallpaper_name)).getText().toString());
        assertEquals("wallPreview", activity.findViewById(R.id.wallpaper_image).getTransitionName());
        // Both cards share one blurred backdrop drawable instance, not two copies.
        assertTrue(activity.findViewById(R.id.gore_card1).getBackground() instanceof BitmapDrawable);
        assertSame(activity.findViewById(R.id.gore_card1).getBackground(), activity.findViewById(R.id.gore_card2).getBackground());
        // Each row pairs a button, found by its label string's id, with the screen flags that
        // clicking it should set.
        int[][] cases = {{R.string.action_apply, WallpaperManager.FLAG_SYSTEM},
                {R.string.apply_wallpaper_lock, WallpaperManager.FLAG_LOCK},
                {R.string.apply_wallpaper_both, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK}};
        for (int[] c : cases) {
            // Cleared before each click, so the checks below see only the screens that click set.
            WallpaperShadow.screens.clear();
            activity.findViewById(c[0]).performClick();
            Served.waitFor(() -> activity.getString(R.string.wallpaper_applied).equals(ShadowToast.getTextOfLatestToast()));
            // Reset so the next case's wait can't be satisfied by this toast.
            ShadowToast.reset();
            assertEquals((c[1] & WallpaperManager.FLAG_SYSTEM) != 0, WallpaperShadow.screens.containsKey(WallpaperManager.FLAG_SYSTEM));
            assertEquals((c[1] & WallpaperManager.FLAG_LOCK) != 0, WallpaperShadow.screens.containsKey(WallpaperManager.FLAG_LOCK));
            // The apply button is enabled again once each apply has finished.
            assertTrue(activity.findViewById(R.string.action_apply).isEnabled());
        }
    }

    @Test
    public void downloadSavesToPicturesAndHidesTheButtonWithoutStorage() {
        // Index 2 is Fern, which is saved as Fern.png.
        WallpaperActivity activity = open(2);
        View button = activity.findViewById(R.id.download_button);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Fern.png");
        // With storage mounted the save succeeds; with storage unmounted, the second click hides
        // the button instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        button.performClick();
        Served.waitFor(() -> activity.getString(R.string.wallpaper_downloaded).equals(ShadowToast.getTextOfLatestToast()));
        // A non-empty file shows the PNG was written.
        assertTrue(file.length() > 0);
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, button.getVisibility());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ShadowToast.reset();
        button.performClick();
        Served.waitFor(() -> button.getVisibility() == View.GONE);
    }

    @Test
    public void paletteDialogShowsTheImageColours() {
        WallpaperActivity activity = open(0);
        activity.findViewById(R.id.palette_button).performClick();
        // Waits for the dialog and for the palette button to be enabled again, which marks the
        // palette work as done.
        Served.waitFor(() -> ShadowDialog.getLatestDialog() != null && activity.findViewById(R.id.palette_button).isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // Wallpaper 0's palette shows #FFA53C exactly once, and that swatch sits in a
        // ColorGroupView row.
        dialog.getWindow().getDecorView().findViewsWithText(found, "#FFA53C", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).getParent() instanceof ColorGroupView);
        dialog.cancel();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void paletteGroupsFollowBothEndsOfTheSettings() {
        Bitmap bitmap = Bitmap.createBitmap(10, 1, Bitmap.Config.ARGB_8888);
        // Ten pixels: three black, two 0x100000, then one each of white, green, blue, grey
        // 0x808080 and red, which makes seven distinct colours.
        int[] colors = {0xFF000000, 0xFF000000, 0xFF000000, 0xFF100000, 0xFF100000, 0xFFFFFFFF, 0xFF00FF00, 0xFF0000FF, 0xFF808080, 0xFFFF0000};
        bitmap.setPixels(colors, 0, 10, 0, 0, 10, 1);
        // at the low ends, 6 colours in steps of 15: 0x10 becomes 15, which joins black
        ArrayList groups = WallpaperActivity.colorGroups(bitmap, 6, 15);
        // Values are pixel counts per rounded colour: black keeps its 3 and rgb(15,0,0) its 2,
        // both in the first group.
        assertEquals(Integer.valueOf(3), ((Map) groups.get(0)).get(Color.BLACK));
        assertEquals(Integer.valueOf(2), ((Map) groups.get(0)).get(Color.rgb(15, 0, 0)));
        // The map sizes across all groups add up to the 6-colour limit, so one of the seven
        // rounded colours is left out.
        int kept = 0;
        for (Object group : groups) {
            kept += ((Map) group).size();
        }
        assertEquals(6, kept);
        // at the high ends every colour is kept; in steps of 60, 0x10 becomes black and 0x80 120
        groups = WallpaperActivity.colorGroups(bitmap, 30, 60);
        // Black now counts 5, its own 3 pixels plus the two former 0x100000 ones; six groups
        // result.
        assertEquals(6, groups.size());
        assertEquals(Integer.valueOf(5), ((Map) groups.get(0)).get(Color.BLACK));
        assertNull(((Map) groups.get(0)).get(Color.rgb(120, 120, 120)));
    }
}
