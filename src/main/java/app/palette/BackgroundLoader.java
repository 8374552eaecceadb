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
    public static final String keyPrefix;
    public static final String keySuffix;

    static {
        StringBuilder builder = new StringBuilder();
        builder.append(PopWallzApp.keyString);
        builder.append(PopWallzApp.keyString);
        keyPrefix = builder.toString();

        String s = null;
        try {
            s = AppUtils.decrypt(keyPrefix, "");
        } catch (Throwable ignored) {

        }
        keySuffix = s;
    }

    public final MainActivity owner;
    public final Storage settings;
    public final String cacheKey;
    public final ExecutorService executor;
    public final Handler mainHandler;

    public BackgroundLoader(MainActivity o, Storage settings) {
        owner = o;
        this.settings = settings;
        String s = null;
        try {
            s = AppUtils.decrypt(keyPrefix, "");
        } catch (Throwable ignored) {

        }
        cacheKey = String.format(s, keySuffix);
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
