/*
 * Shows one wallpaper from the bundle extra, loading its image with Glide, and offers three apply
 * buttons, a download button and a palette button. Applying and palette counting run on one-off
 * single-thread executors. The palette result is posted back to the main thread as a
 * ShowPaletteDialog. colorGroups turns a bitmap into groups of similar frequent colours, each
 * mapping a colour to its pixel count.
 */
package org.blinksd.popwallz.activities;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.model.Wallpaper;
import app.palette.ShowPaletteDialog;

import com.bumptech.glide.Glide;
import com.popmods.popwalls.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.blinksd.popwallz.PopWallzApp;

import ui.BaseActivity;
import ui.UiUtils;

import wallpaper.ClickListener;
import wallpaper.WallpaperLoadListener;
import wallpaper.WallpaperSetter;

/**
 * One wallpaper, given as the bundle extra "wallpaper": apply, download and its colour palette.
 */
public class WallpaperActivity extends BaseActivity {
    /** The longer side, in pixels, of the image the palette is counted on. */
    public static final int PALETTE_SAMPLE = 100;

    public Wallpaper wallpaper;
    public Drawable wallpaperDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        // The bundle comes from WallpapersFragment under the same key.
        wallpaper = new Wallpaper(getIntent().getBundleExtra("wallpaper"));
        ((TextView) findViewById(R.id.wallpaper_name)).setText(wallpaper.name);
        ((TextView) findViewById(R.id.wallpaper_author)).setText(wallpaper.author);
        AppCompatImageView image = findViewById(R.id.wallpaper_image);
        Glide.with(this).load(wallpaper.link).listener(new WallpaperLoadListener(this)).into(image);

        // The button ids are their labels' string ids; WallpaperSetter picks the screen by them
        LinearLayout applyButtons = findViewById(R.id.apply_buttons);
        for (int id : new int[] {R.string.action_apply, R.string.apply_wallpaper_lock, R.string.apply_wallpaper_both}) {
            Button button = new Button(this);
            button.setId(id);
            button.setText(id);
            button.setOnClickListener(this::applyWallpaper);
            // Width 0 with weight 1 splits the row into three equal buttons.
            applyButtons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        findViewById(R.id.download_button).setOnClickListener(new ClickListener(this, 0, image));
        findViewById(R.id.palette_button).setOnClickListener(this::showPalette);
    }

    public void applyWallpaper(View button) {
        // A fresh executor is made per click. shutdown lets the queued task finish and frees the
        // thread afterwards.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                new WallpaperSetter(this, button, WallpaperManager.getInstance(this)).applyWallpaper();
            } catch (IOException ignored) {
                // The apply button stays disabled, as WallpaperSetter says
            }
        });
        executor.shutdown();
    }

    public void showPalette(View button) {
        final Drawable drawable = wallpaperDrawable;
        // Until wallpaperDrawable is assigned, tapping does nothing.
        if (drawable == null) {
            return;
        }
        // Stays disabled until the dialog's callback re-enables it, so a second tap cannot start
        // another count.
        button.setEnabled(false);
        // Defaults: at most 12 colours, in steps of 15 per channel.
        final int maxColors = PopWallzApp.storage.getInt("maxColors", 12);
        final int correction = PopWallzApp.storage.getInt("colorCorrection", 15);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // Drawing and counting run off the main thread; only the dialog is posted back.
            ArrayList groups = colorGroups(UiUtils.draw(drawable, PALETTE_SAMPLE), maxColors, correction);
            PopWallzApp.mainHandler.post(new ShowPaletteDialog(this, groups, drawable, () -> button.setEnabled(true)));
        });
        executor.shutdown();
    }

    /**
     * Each channel is cut down to steps of correction; the maxColors most frequent colours are
     * kept, and each joins the first group whose first colour is within correction on every
     * channel. A group maps its colours to their pixel counts.
     */
    public static ArrayList colorGroups(Bitmap bitmap, int maxColors, int correction) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        HashMap<Integer, Integer> counts = new HashMap<>();
        for (int pixel : pixels) {
            // Integer division floors each channel to a multiple of correction: with 15, red 200
            // gives 13*15 = 195. correction must be above zero, or this throws
            // ArithmeticException. Alpha is dropped, because Color.rgb makes the colour opaque.
            int color = Color.rgb(Color.red(pixel) / correction * correction,
                    Color.green(pixel) / correction * correction, Color.blue(pixel) / correction * correction);
            counts.merge(color, 1, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> frequent = new ArrayList<>(counts.entrySet());
        // Most frequent first; ties keep no set order, as they come from a HashMap.
        frequent.sort((a, b) -> b.getValue() - a.getValue());
        ArrayList<LinkedHashMap<Integer, Integer>> groups = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : frequent.subList(0, Math.min(maxColors, frequent.size()))) {
            LinkedHashMap<Integer, Integer> target = null;
            for (LinkedHashMap<Integer, Integer> group : groups) {
                // The first key is the group's most frequent colour, since entries arrive sorted
                // and LinkedHashMap keeps insertion order. Later members are never compared.
                int first = group.keySet().iterator().next();
                // The target check keeps the first matching group even though the loop goes on.
                // With correction 15 and a group whose first red is 195, red 210 joins it. Red 225
                // starts a new group, even though it lies within 15 of 210.
                if (target == null && Math.abs(Color.red(first) - Color.red(entry.getKey())) <= correction
                        && Math.abs(Color.green(first) - Color.green(entry.getKey())) <= correction
                        && Math.abs(Color.blue(first) - Color.blue(entry.getKey())) <= correction) {
                    target = group;
                }
            }
            if (target == null) {
                target = new LinkedHashMap<>();
                groups.add(target);
            }
            target.put(entry.getKey(), entry.getValue());
        }
        return groups;
    }
}
