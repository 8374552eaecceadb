/*
 * Builds a key by repeating an app-wide key string twice. It decrypts a base address once per
 * class and a catalog address pattern once per instance. It then holds the activity, the settings
 * store, a single-thread executor and a main-thread handler for later background work.
 */
package app.palette;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.MainActivity;

import app.util.AppUtils;

import storage.Storage;

public final class BackgroundLoader {
    public static final String decryptionKey;
    public static final String baseAddress;

    static {
        StringBuilder builder = new StringBuilder();
        builder.append(PopWallzApp.keyString);
        builder.append(PopWallzApp.keyString);
        decryptionKey = builder.toString();

        String s = null;
        // Any decryption failure is swallowed, which leaves baseAddress null.
        try {
            s = AppUtils.decrypt(decryptionKey, "");
        } catch (Throwable ignored) {

        }
        baseAddress = s;
    }

    public final MainActivity owner;
    public final Storage settings;
    public final String catalogAddress;
    public final ExecutorService executor;
    public final Handler mainHandler;

    public BackgroundLoader(MainActivity o, Storage settings) {
        owner = o;
        this.settings = settings;
        String s = null;
        try {
            s = AppUtils.decrypt(decryptionKey, "");
        } catch (Throwable ignored) {

        }
        // The decrypted text is the format pattern and baseAddress is its argument; if decryption
        // failed, s is null and String.format throws a NullPointerException.
        catalogAddress = String.format(s, baseAddress);
        // A single-thread executor runs the submitted tasks one at a time in submission order, and
        // mainHandler posts work back to the UI thread.
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
