/*
 * Builds a horizontal row of square text views, one for each key of the given map. Each view is
 * filled with that colour, labelled with its hex code and given black or white text for contrast.
 * The map's values are never read.
 */
package views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * A row of colour swatches, each showing its colour as #RRGGBB.
 */
public final class ColorGroupView extends LinearLayout {
    public ColorGroupView(Context context, Map colors) {
        super(context);
        setOrientation(HORIZONTAL);
        // 72 dp converted to pixels; for example, a density of 2.75 gives 198.
        int size = (int) (context.getResources().getDisplayMetrics().density * 72);
        // Keys must be Integer colours, or the cast throws; swatches follow the map's own
        // iteration order.
        for (Object key : colors.keySet()) {
            int color = (Integer) key;
            TextView swatch = new TextView(context);
            swatch.setGravity(Gravity.CENTER);
            swatch.setBackgroundColor(color);
            // Dark text on light colours, light text on dark ones
            boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
            swatch.setTextColor(light ? Color.BLACK : Color.WHITE);
            // Masking drops alpha, so 0xFFFFA53C shows as #FFA53C; %06X pads dark colours, so
            // 0x0000FF shows as 0000FF.
            swatch.setText(String.format("#%06X", color & 0xFFFFFF));
            addView(swatch, new LayoutParams(size, size));
        }
    }
}
