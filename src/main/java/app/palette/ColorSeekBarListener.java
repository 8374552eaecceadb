/*
 * One listener serves two seek bars, maximum color count and color correction. While the user
 * drags, it rewrites the matching label with the offset value. When the user releases the bar, it
 * stores that same offset value in the app storage under "maxColors" or "colorCorrection".
 */
package app.palette;

import android.content.res.Resources;
import android.widget.SeekBar;
import android.widget.TextView;

import com.popmods.popwalls.R;

import org.blinksd.popwallz.PopWallzApp;

import storage.Storage;

public final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView maxColorsLabel;
    public final SeekBar maxColorsBar;
    public final TextView correctionLabel;
    public final SeekBar correctionBar;

    public ColorSeekBarListener(TextView maxColorsLabel, SeekBar maxColorsBar, TextView correctionLabel, SeekBar correctionBar) {
        this.maxColorsLabel = maxColorsLabel;
        this.maxColorsBar = maxColorsBar;
        this.correctionLabel = correctionLabel;
        this.correctionBar = correctionBar;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        String label;
        // Any bar whose id is not the max-colors bar is treated as the correction bar.
        int id = seekBar.getId();
        Resources res = seekBar.getResources();
        TextView textView;
        if (id == R.id.color_calculation_max_colors_seekbar) {
            // Progress is offset by 6, so progress 0 shows 6 and progress 4 shows 10; it reads
            // maxColorsBar rather than the argument, which is the same bar in this branch.
            label = String.format(res.getString(R.string.maximum_calculated_color_count), maxColorsBar.getProgress() + 6);
            textView = maxColorsLabel;
        } else {
            // Progress is offset by 15, so progress 5 shows 20.
            label = String.format(res.getString(R.string.color_correction_count), correctionBar.getProgress() + 15);
            textView = correctionLabel;
        }
        textView.setText(label);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Saving only on release avoids a storage write for every progress step; the offsets here must
     * match onProgressChanged so that the stored value equals the value shown.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Storage storage;
        int value;
        String key;
        if (seekBar.getId() == R.id.color_calculation_max_colors_seekbar) {
            // Writes go to the global PopWallzApp.storage, not to a field of this listener.
            storage = PopWallzApp.storage;
            value = seekBar.getProgress() + 6;
            key = "maxColors";
        } else {
            storage = PopWallzApp.storage;
            value = seekBar.getProgress() + 15;
            key = "colorCorrection";
        }
        storage.putInt(key, value);
    }
}
