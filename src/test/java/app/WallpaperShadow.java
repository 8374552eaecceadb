/*
 * Robolectric shadow that stands in for WallpaperManager in tests. Construction does nothing, and
 * setBitmap records the bitmap for each screen flag in a static map that tests clear and inspect.
 */
package app;

import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of WallpaperManager: Robolectric 4.18.1's own one names an SDK 36 class and can't
 * load on SDK 35. It keeps the bitmap set for each of the two screens.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /**
     * Static, so it outlives shadow instances; tests clear it before each apply.
     */
    public static final Map<Integer, Bitmap> screens = new HashMap<>();

    @Implementation
    protected void __constructor__(IWallpaperManager service, Context context, Handler handler) {
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        for (int flag : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            if ((which & flag) != 0) {
                screens.put(flag, bitmap);
            }
        }
        return 1;
    }
}
