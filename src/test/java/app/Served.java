/*
 * Shared test setup. It starts a catalog server over the stub files and points the app at it. It
 * launches the main activity from the package's launcher intent. It waits on conditions by running
 * the main looper. Tests call serve before launch, so the app fetches from this server.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import catalog.CatalogServer;

import com.popmods.popwalls.R;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the stand-in catalog server, the app's start from its launcher intent, waiting. */
public final class Served {
    public static CatalogServer serve() throws Exception {
        // Serves files under stubs/catalog; start returns the address, which is stored in the
        // preference the app reads its catalog address from.
        CatalogServer server = new CatalogServer(new File("stubs/catalog"));
        PopWallzApp.prefs.edit().putString(PopWallzApp.CATALOG_ADDRESS, server.start()).commit();
        return server;
    }

    public static MainActivity launch() {
        // The package's launcher intent, so the activity starts as it would from the home screen.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The launched activity counts as ready for tests once its pager has an adapter.
        waitFor(() -> ((ViewPager2) activity.findViewById(R.id.main_pager)).getAdapter() != null);
        return activity;
    }

    /** Runs the main looper, with its clock, until the condition holds; 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is on the wall clock, not the looper's clock, because idleFor advances a
        // simulated clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the main looper's clock by 50 ms and runs whatever became due, so delayed
            // posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short real sleep gives background threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Waits until a fragment of that type is attached, then returns the first one found.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }
}
