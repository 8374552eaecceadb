/*
 * Draws drawables into small bitmaps and box-blurs them for backdrops, reads the theme's primary
 * text colour, totals the cache folder's size as readable text, and makes a window's system bars
 * transparent. blurredBackdrop relies on draw returning a mutable ARGB_8888 bitmap, which it
 * overwrites in place. The helpers keep no state of their own. cacheSizeText needs the app's
 * static instance to be set before it runs.
 */
package ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;

import java.io.File;

import org.blinksd.popwallz.PopWallzApp;

/**
 * Helpers of the app's screens: blurred backdrops, the theme's text colour, the cache size and
 * transparent system bars.
 */
public final class UiUtils {
    /** The longer side of a backdrop, in pixels; the image is blurred at this size. */
    public static final int BACKDROP_SIZE = 64;
    /**
     * Half-width of the blur box: each output pixel averages a 5×5 block, which is 25 samples.
     */
    public static final int BLUR_RADIUS = 2;

    private UiUtils() {}

    /** Draws the drawable small, box-blurs it and returns it; a view stretches it as its backdrop. */
    public static Bitmap blurredBackdrop(Context context, Drawable drawable) {
        // Shrinking first bounds the work to at most 64×64 pixels, each averaging 25 samples.
        Bitmap bitmap = draw(drawable, BACKDROP_SIZE);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Results go to a separate array, so every average reads original pixels and never already
        // blurred ones.
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -BLUR_RADIUS; dy <= BLUR_RADIUS; dy++) {
                    for (int dx = -BLUR_RADIUS; dx <= BLUR_RADIUS; dx++) {
                        // Out-of-range neighbours are clamped to the nearest edge pixel, so n
                        // always ends at 25; at the corner (0,0) the pixel itself is counted nine
                        // times.
                        int px = Math.min(w - 1, Math.max(0, x + dx));
                        int py = Math.min(h - 1, Math.max(0, y + dy));
                        int c = pixels[py * w + px];
                        a += Color.alpha(c);
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                        n++;
                    }
                }
                // Integer division truncates each average; for example, a red sum of 2524 over 25
                // gives 100.
                out[y * w + x] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
        // Writes back into the same bitmap, which is why draw must return a mutable one.
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * The drawable as a mutable bitmap whose longer side is maxSide, or at its own size for 0. A
     * drawable with no size of its own is drawn as a square.
     */
    public static Bitmap draw(Drawable drawable, int maxSide) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as colour drawables reporting -1, are drawn as
        // a maxSide square, or as a BACKDROP_SIZE square when maxSide is 0.
        if (w <= 0 || h <= 0) {
            w = h = maxSide > 0 ? maxSide : BACKDROP_SIZE;
        }
        if (maxSide > 0) {
            // Scales the longer side to maxSide and keeps the aspect ratio: 200×100 with maxSide
            // 64 gives scale 0.32 and 64×32. Smaller drawables are scaled up the same way.
            float scale = (float) maxSide / Math.max(w, h);
            // Math.max keeps a very thin side at least one pixel: 1000×1 at 64 gives round(0.064)
            // = 0, which is raised to 1.
            w = Math.max(1, Math.round(w * scale));
            h = Math.max(1, Math.round(h * scale));
        }
        if (drawable instanceof BitmapDrawable) {
            // Scaled without touching the drawable, which a view may be drawing meanwhile
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            // copy yields a mutable ARGB_8888 bitmap, so later pixel writes never reach the
            // drawable's own bitmap.
            return Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are saved and restored, so drawing it here leaves its placement on
        // screen as it was.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }

    /** The theme's primary text colour. */
    public static int textColor(Context context) {
        // Resolves the attribute against the context's theme; black is returned when the attribute
        // is not defined.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        try {
            return a.getColor(0, Color.BLACK);
        } finally {
            // Recycling in finally gives the TypedArray back even when getColor throws.
            a.recycle();
        }
    }

    /** The size of the app's cache folder, as short text. */
    public static String cacheSizeText() {
        PopWallzApp app = PopWallzApp.instance;
        return Formatter.formatShortFileSize(app, sizeOf(app.getCacheDir()));
    }

    public static long sizeOf(File file) {
        // listFiles returns null for a plain file, so recursion stops there and adds the file's
        // length; a directory sums its children, and an empty one contributes 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** Lets the window lay out behind transparent status and navigation bars. */
    public static void drawBehindSystemBars(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // These layout flags let content extend under both bars while the bars stay shown; the
        // transparent colours make what is drawn there visible.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
