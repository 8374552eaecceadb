/*
 * Runs on a worker thread and reaches the UI only through the main handler. It first posts a
 * button-state update, then renders the drawable at its own size and writes it into the public
 * Pictures folder. Next it asks the media scanner to index the file. Last, it posts the given
 * task, whose view the first update also uses.
 */
package wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.WallpaperActivity;

import ui.UiUtils;

/**
 * The download: saves the wallpaper as a PNG in the public Pictures folder, has it
 * scanned into the gallery, then posts the task. Runs off the main thread.
 */
public final class DownloadTask implements Runnable {
    public final Drawable drawable;
    public final WallpaperActivity activity;
    public final ButtonStateRunnable task;

    public DownloadTask(Drawable drawable, WallpaperActivity activity, ButtonStateRunnable task) {
        this.drawable = drawable;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        // Posted before the slow rendering and writing, so the button changes state first.
        PopWallzApp.mainHandler.post(new ButtonStateRunnable(activity, task.view, 0));
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A wallpaper with the same name overwrites the earlier file, because FileOutputStream
        // truncates it.
        File file = new File(folder, activity.wallpaper.name + ".png");
        try {
            // The result of mkdirs is ignored; if the folder can't be made, opening the stream
            // throws an IOException, which the catch below handles.
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // maxSide 0 keeps the drawable's own pixel size; PNG is lossless, so the quality
                // value 100 has no effect.
                UiUtils.draw(drawable, 0).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Scanning is asynchronous, so the task posted at the end may run before the scan
            // finishes.
            MediaScannerConnection.scanFile(activity, new String[] {file.getPath()}, new String[] {"image/png"},
                    new ScanListener(activity.findViewById(android.R.id.content)));
        } catch (IOException ignored) {
            // Nothing is saved; the task below still gives the button back
        }
        PopWallzApp.mainHandler.post(task);
    }
}
