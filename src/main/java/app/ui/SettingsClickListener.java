/*
 * Handles taps on two settings rows: one starts the about screen, and the other opens a dialog
 * whose two seek bars tune the color calculation. The dialog reads the stored "maxColors" and
 * "colorCorrection" values to place the bars. It then hands both bars and their titles to a
 * ColorSeekBarListener, which reacts to later moves. The content sits in a rounded CardView on a
 * transparent window so that the corners show.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import app.palette.ColorSeekBarListener;

import com.popmods.popwalls.R;

import org.blinksd.popwallz.PopWallzApp;
import org.blinksd.popwallz.activities.AboutActivity;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * The fragment that builds the rows sets this value: 0 for the about row and 1 for the color
     * row.
     */
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 opens the about screen, any other action opens the color calculation dialog
        switch (action) {
            case 0: {
                FragmentActivity ctx = fragment.requireActivity();
                fragment.startActivity(new Intent(ctx, AboutActivity.class), null);
            } break;
            default: {
                Context ctx = fragment.requireContext();
                AlertDialog dialog = new AlertDialog.Builder(ctx).create();

                CardView parent = new CardView(ctx, null);
                parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                // The content is inflated against the card so that it gets fitting layout params,
                // but it is only attached later by addView.
                ViewGroup contentView = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.dialog_color_calculation, parent, false);
                int containerColor;
                // The container color is taken from the theme's colorOnPrimary, and if resolving
                // it throws, the platform colorPrimaryDark is used instead.
                try {
                    TypedValue attr1 = new TypedValue();
                    ctx.getTheme().resolveAttribute(R.attr.colorOnPrimary, attr1, true);
                    containerColor = attr1.data;
                } catch (Throwable ignored) {
                    TypedValue attr2 = new TypedValue();
                    ctx.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, attr2, true);
                    containerColor = attr2.data;
                }
                contentView.setBackground(new ColorDrawable(containerColor));
                
                TextView maxTitle = contentView.findViewById(R.id.color_calculation_max_colors_title);
                TextView corrTitle = contentView.findViewById(R.id.color_calculation_correction_title);
                SeekBar maxSeek = contentView.findViewById(R.id.color_calculation_max_colors_seekbar);
                SeekBar corrSeek = contentView.findViewById(R.id.color_calculation_correction_seekbar);
                // These defaults apply when nothing is stored: 12 colors and a correction of 15.
                int maxCol = PopWallzApp.storage.getInt("maxColors", 12);
                int corr = PopWallzApp.storage.getInt("colorCorrection", 15);
                // The bars count from an offset: progress is maxColors minus 6 and colorCorrection
                // minus 15, so the defaults put the bars at 6 and 0.
                maxSeek.setProgress(maxCol - 6);
                corrSeek.setProgress(corr - 15);
                // The titles add the offsets back, so progress 6 shows 12, and these offsets must
                // match the ones subtracted just above.
                maxTitle.setText(String.format(ctx.getResources().getString(R.string.maximum_calculated_color_count), maxSeek.getProgress() + 6));
                corrTitle.setText(String.format(ctx.getResources().getString(R.string.color_correction_count), corrSeek.getProgress() + 15));
                // A single listener instance is attached to both bars and holds both titles.
                ColorSeekBarListener csl = new ColorSeekBarListener(maxTitle, maxSeek, corrTitle, corrSeek);
                maxSeek.setOnSeekBarChangeListener(csl);
                corrSeek.setOnSeekBarChangeListener(csl);

                parent.addView(contentView);
                // The radius is 24 density-independent pixels, which is 48 pixels on a density 2.0
                // screen.
                float bodyRadius = ctx.getResources().getDisplayMetrics().density * 24.0f;
                parent.setRadius(bodyRadius);
                parent.setPreventCornerOverlap(false);
                dialog.setView(parent);

                // The title feature has to be requested before show(), which is why show() comes
                // last.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent decor background lets the card's rounded corners show instead of
                // the window's own background.
                dialog.getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));

                dialog.show();
            } break;
        }
    }
}
