/*
 * Opens the settings page of the main activity and checks the cache row, the about row and the
 * colour-calculation dialog with its two seek bars. host() and waitFor() wait until the pager and
 * page exist on the main looper. The dialog tests read and write values through the app's storage
 * to check how stored values map onto the bars.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.popmods.popwalls.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.AboutActivity;
import org.blinksd.popwallz.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Starts the app and turns its pager to the settings page. */
    private MainActivity host() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.main_pager);
        // The adapter may arrive only later, so the test waits for it and then for the third
        // page's rows.
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(2, false);
        waitFor(() -> main.findViewById(R.id.clear_app_cache) != null);
        return main;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each moving the main looper's clock 50 ms ahead and sleeping 10 ms
        // of real time; if the condition never holds, the final assert fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private TextView text(MainActivity host, int row, int id) {
        // Rows share the text1 and text2 ids, so the row is found first and searched within.
        return host.findViewById(row).findViewById(id);
    }

    @Test
    public void clearingTheCacheEmptiesItAndUpdatesTheSummary() throws Exception {
        File cache = PopWallzApp.instance.getCacheDir();
        // The file is written before the activity starts, so the first summary already counts its
        // 5000 bytes.
        new File(cache, "images").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "images/a.bin"))) {
            out.write(new byte[5000]);
        }
        MainActivity host = host();
        TextView summary = text(host, R.id.clear_app_cache, android.R.id.text2);
        assertEquals(Formatter.formatShortFileSize(host, 5000), summary.getText().toString());

        host.findViewById(R.id.clear_app_cache).performClick();
        // The cache ends with no entries at all, the images folder included.
        assertEquals(0, cache.list().length);
        assertEquals(Formatter.formatShortFileSize(host, 0), summary.getText().toString());
    }

    @Test
    public void aboutRowShowsNameAndVersionAndOpensAbout() throws Exception {
        MainActivity host = host();
        assertEquals("About Wallpapers", text(host, R.id.about_app, android.R.id.text1).getText().toString());
        assertEquals("Version 1.0", text(host, R.id.about_app, android.R.id.text2).getText().toString());
        host.findViewById(R.id.about_app).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private Dialog openDialog(MainActivity host) {
        host.findViewById(R.id.color_calculation).performClick();
        // Idling the main looper runs the click's posted work, so the dialog is showing when it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private String title(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void colourDialogStoresTheValueAndReopensWithIt() throws Exception {
        MainActivity host = host();
        Dialog dialog = openDialog(host);
        assertTrue(dialog.isShowing());
        SeekBar bar = dialog.findViewById(R.id.color_calculation_max_colors_seekbar);
        assertEquals(6, bar.getProgress());
        // Progress 10 shows 16, since the stored value is progress + 6.
        bar.setProgress(10);
        assertEquals("Maximum calculated colours: 16",
                title(dialog, R.id.color_calculation_max_colors_title));
        // setProgress() never fires onStopTrackingTouch, so the listener is called here by hand,
        // as at the end of a drag, and that is when the value is stored.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(16, PopWallzApp.storage.getInt("maxColors", 0));
        dialog.dismiss();

        Dialog again = openDialog(host);
        assertEquals(10, ((SeekBar) again.findViewById(R.id.color_calculation_max_colors_seekbar)).getProgress());
        assertEquals("Maximum calculated colours: 16",
                title(again, R.id.color_calculation_max_colors_title));
    }

    @Test
    public void storedValuesAreOffsetAndClampedToTheBars() throws Exception {
        MainActivity host = host();
        PopWallzApp.storage.putInt("maxColors", 100);
        PopWallzApp.storage.putInt("colorCorrection", 3);
        Dialog dialog = openDialog(host);
        // Stored 100 gives progress 94, clamped to the bar's end at 24, which shows as 30;
        // correction is offset by 15, so stored 3 gives -12, clamped to 0, which shows as 15.
        assertEquals("Maximum calculated colours: 30", title(dialog, R.id.color_calculation_max_colors_title));
        assertEquals("Colour correction: 15", title(dialog, R.id.color_calculation_correction_title));
        dialog.dismiss();

        PopWallzApp.storage.putInt("colorCorrection", 20);
        SeekBar corr = openDialog(host).findViewById(R.id.color_calculation_correction_seekbar);
        assertEquals(5, corr.getProgress());
    }
}
