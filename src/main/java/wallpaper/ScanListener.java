/*
 * Shows a short toast, using the container's context, when a media scan completes; the scanned
 * path and uri are not used.
 */
package wallpaper;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import com.popmods.popwalls.R;

public final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
  public final ViewGroup container;

  public ScanListener(ViewGroup container) {
    this.container = container;
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
    Toast.makeText(
        container.getContext(),
        R.string.wallpaper_added_to_gallery,
        Toast.LENGTH_SHORT
    ).show();
  }
}
