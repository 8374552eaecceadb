package androidx.emoji2.text;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.ViewGroup;

import com.bumptech.glide.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.WallpaperActivity;

import wallpaper.ButtonStateRunnable;
import wallpaper.ScanListener;

/**
 * Mode 5, the download: saves the wallpaper as a PNG in the public Pictures folder, has it
 * scanned into the gallery, then posts the task. Runs off the main thread.
 */
public final class n_2 implements Runnable {
    public final Drawable drawable;
    public final WallpaperActivity activity;
    public final ButtonStateRunnable task;
    public final int mode;

    public n_2(Drawable drawable, WallpaperActivity activity, ButtonStateRunnable task, int mode) {
        this.drawable = drawable;
        this.activity = activity;
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void run() {
        PopWallzApp.mainHandler.post(new ButtonStateRunnable(activity, task.view, 0));
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(folder, activity.wallpaper.name + ".png");
        try {
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                f_2.draw(drawable, 0).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaScannerConnection.scanFile(activity, new String[] {file.getPath()}, new String[] {"image/png"},
                    new ScanListener((ViewGroup) activity.findViewById(android.R.id.content)));
        } catch (IOException ignored) {
            // Nothing is saved; the task below still gives the button back
        }
        PopWallzApp.mainHandler.post(task);
    }
}
