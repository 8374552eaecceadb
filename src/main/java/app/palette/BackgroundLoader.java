package app.palette;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.b0_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.blinksd.popwallz.PopWallzApp;

import app.util.AppUtils;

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

    public final b0_2 owner;
    public final PaletteSettings settings;
    public final String cacheKey;
    public final ExecutorService executor;
    public final Handler mainHandler;

    public BackgroundLoader(b0_2 o, PaletteSettings settings) {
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
