
/*
 * Robolectric entry point. It starts the local catalog server and launches the main activity. It
 * then waits until the categories grid has laid out every item, prints each item's name and
 * author, and stops the server.
 */
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.Served;
import app.ui.CategoriesFragment;

import catalog.CatalogServer;

import com.popmods.popwalls.R;

import org.blinksd.popwallz.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (README): mvn -q test -Dtest=Start. Prints what the first page shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        CatalogServer server = Served.serve();
        MainActivity activity = Served.launch();
        RecyclerView grid = Served.fragment(activity, CategoriesFragment.class).getView().findViewById(R.id.wallpaper_categories);
        // Waits until every adapter item has a child view, so the loop below misses none that are
        // bound late.
        Served.waitFor(() -> grid.getChildCount() == grid.getAdapter().getItemCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.wallpaper_name)).getText() + ": "
                    + ((TextView) grid.getChildAt(i).findViewById(R.id.wallpaper_author)).getText());
        }
        server.stop();
    }
}
