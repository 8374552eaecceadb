/*
 * Application subclass whose onCreate fills the app-wide statics before any activity runs. These
 * are the preferences, the Storage built on them, and a handler on the main looper for posting
 * results from background threads. catalog stays null until MainActivity shows one.
 */
package org.blinksd.popwallz;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.model.Catalog;

import storage.Storage;

/**
 * Holds what the whole app shares: its preferences, the settings store, the loaded catalog and
 * the main thread's handler.
 */
public class PopWallzApp extends Application {
    /** The preference that holds the catalog address; BackgroundLoader.catalogAddress when unset. */
    public static final String CATALOG_ADDRESS = "catalogAddress";

    public static PopWallzApp instance;
    public static SharedPreferences prefs;
    public static Storage storage;
    public static Catalog catalog;
    public static String keyString;
    public static Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The passphrase of the hidden strings; it only builds BackgroundLoader.decryptionKey
        keyString = getPackageName();
        // prefs must be set before storage, which is built on it.
        prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        storage = new Storage(prefs);
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
