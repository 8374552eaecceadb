/*
 * Gets the catalog either straight from the cached JSON or by fetching it on the loader's
 * executor. Then, on the main handler, it stores the catalog in PopWallzApp and attaches the home
 * pager. A fetched catalog is cached with its fetch time only after it parses. Any failure falls
 * back to the cached JSON, or to an empty catalog when none parses.
 */
package org.blinksd.popwallz.activities;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import app.model.Catalog;
import app.palette.BackgroundLoader;
import app.util.AppUtils;

import com.popmods.popwalls.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.blinksd.popwallz.PopWallzApp;

import ui.BaseActivity;

import wallpaper.HomePagerAdapter;
import wallpaper.InsetsListener;

/**
 * The launcher: loads the catalog, then shows the categories, all wallpapers and the settings.
 */
public class MainActivity extends BaseActivity {
    /** The preference that holds the last fetched catalog JSON. */
    public static final String CATALOG_CACHE = "catalog";

    public BackgroundLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_root).setOnApplyWindowInsetsListener(new InsetsListener());
        loader = new BackgroundLoader(this, PopWallzApp.storage);
        final String cached = PopWallzApp.prefs.getString(CATALOG_CACHE, null);
        // A cached catalog younger than the refresh time is used as it is
        if (cached != null && !AppUtils.isRefreshDue()) {
            // Posted rather than run directly, so the pager is set after onCreate returns.
            loader.mainHandler.post(() -> showCatalog(parse(cached)));
            return;
        }
        final String address = PopWallzApp.prefs.getString(PopWallzApp.CATALOG_ADDRESS, loader.catalogAddress);
        loader.executor.execute(() -> {
            Catalog catalog;
            try {
                String json = fetch(address);
                catalog = new Catalog(json);
                // Reached only when the JSON parsed, so a bad response never replaces the cache.
                // "crazy" holds the fetch time in milliseconds.
                PopWallzApp.prefs.edit().putString(CATALOG_CACHE, json)
                        .putString("crazy", String.valueOf(System.currentTimeMillis())).apply();
            } catch (Throwable e) {
                // Server down, bad JSON or no address: the cached catalog, else an empty one
                catalog = parse(cached);
            }
            Catalog result = catalog;
            loader.mainHandler.post(() -> showCatalog(result));
        });
        // shutdown only refuses new tasks; the queued fetch still runs.
        loader.executor.shutdown();
    }

    public static String fetch(String address) throws java.io.IOException {
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            // Bytes are collected first and decoded once as UTF-8, so a character split between
            // two reads stays whole.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public static Catalog parse(String json) {
        try {
            // Null and unparsable JSON both give an empty catalog, never null.
            return json == null ? new Catalog() : new Catalog(json);
        } catch (Throwable e) {
            return new Catalog();
        }
    }

    public void showCatalog(Catalog catalog) {
        // Stored before the adapter is attached, so the static already holds this catalog when the
        // pages are created.
        PopWallzApp.catalog = catalog;
        ViewPager2 pager = findViewById(R.id.main_pager);
        pager.setAdapter(new HomePagerAdapter(this));
    }
}
