/*
 * Tests how the main activity obtains its catalog. On first start it is fetched from the local
 * server. It is reused from the preference cache for 180 seconds and fetched again afterwards.
 * When the server is down, the catalog comes from the cache or is left empty. The server's request
 * counter shows whether a start fetched.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.model.Category;
import app.ui.CategoriesFragment;

import catalog.CatalogServer;

import com.popmods.popwalls.R;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start and the catalog, fetched or cached. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    CatalogServer server;

    @Before
    public void serve() throws Exception {
        // Each test starts its own server; the server-down test stops it before launching.
        server = Served.serve();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startShowsThreePagesAndTheServedCategories() {
        MainActivity activity = Served.launch();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // The main pager has three pages.
        assertEquals(3, ((ViewPager2) activity.findViewById(R.id.main_pager)).getAdapter().getItemCount());
        RecyclerView grid = Served.fragment(activity, CategoriesFragment.class).getView().findViewById(R.id.wallpaper_categories);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("[Gradients, Nature, Abstract]", names());
        assertEquals(7, PopWallzApp.catalog.wallpapers.size());
        // Exactly one catalog fetch happened for this start.
        assertEquals(1, server.catalogRequests.get());
    }

    @Test
    public void cacheIsUsedWithin180SecondsAndRefreshedAfter() {
        Served.launch();
        Served.launch();
        assertEquals(1, server.catalogRequests.get());
        // The crazy preference holds the last fetch time in milliseconds as a string; setting it
        // 181 s back puts it just past the 180 s window, so the next start fetches.
        PopWallzApp.prefs.edit().putString("crazy", String.valueOf(System.currentTimeMillis() - 181000)).commit();
        Served.launch();
        assertEquals(2, server.catalogRequests.get());
    }

    @Test
    public void serverDownFallsBackToTheCacheElseToAnEmptyCatalog() {
        server.stop();
        // With no server and no cache yet, the catalog ends up with no categories.
        Served.launch();
        assertEquals(0, PopWallzApp.catalog.categories.size());
        // The cached catalog holds only wallpapers; the categories come from their category
        // fields, here a single one named Old.
        PopWallzApp.prefs.edit().putString(MainActivity.CATALOG_CACHE,
                "{\"wallpapers\":[{\"name\":\"a\",\"author\":\"b\",\"link\":\"c\",\"category\":\"Old\",\"license\":\"d\"}]}").commit();
        Served.launch();
        assertEquals("[Old]", names());
        // An unparsable cache is treated like no cache.
        PopWallzApp.prefs.edit().putString(MainActivity.CATALOG_CACHE, "not json").commit();
        Served.launch();
        assertEquals(0, PopWallzApp.catalog.categories.size());
    }

    /**
     * Lists category names in catalog order as [a, b, c] for comparison.
     */
    static String names() {
        StringBuilder names = new StringBuilder();
        for (Object category : PopWallzApp.catalog.categories) {
            names.append(names.length() == 0 ? "" : ", ").append(((Category) category).name);
        }
        return "[" + names + "]";
    }
}
