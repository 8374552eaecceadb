/*
 * Builds and shows a color palette dialog when run. Each map in the list becomes a ColorGroupView,
 * and these are stacked vertically inside a horizontal scroller under a centered title. The layout
 * sits on a blurred copy of the given background and is wrapped in a rounded CardView. Cancelling
 * the dialog goes through DialogCancelListener, and the supplied callback runs right after the
 * dialog is shown.
 */
package app.palette;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.popmods.popwalls.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ui.BaseActivity;
import ui.UiUtils;

import views.ColorGroupView;

public final class ShowPaletteDialog implements Runnable {
    public final BaseActivity context;
    /**
     * A raw list; during run its elements are cast to Map, so a non-Map element throws
     * ClassCastException.
     */
    public final List colorGroups;
    public final Drawable background;
    public final Runnable onShown;

    public ShowPaletteDialog(BaseActivity ctx, ArrayList cgs, Drawable bg, Runnable runnable) {
        context = ctx;
        colorGroups = cgs;
        background = bg;
        onShown = runnable;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setOnCancelListener(new DialogCancelListener(context));
        LinearLayout holder = new LinearLayout(context);
        holder.setOrientation(LinearLayout.VERTICAL);
        // Groups appear in list order; an empty list gives a dialog that holds only the title.
        for (Map map : (List<Map>) colorGroups) {
            holder.addView(new ColorGroupView(context, map));
        }
        LinearLayout dialogLayout = new LinearLayout(context);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.color_palette);
        title.setTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        title.setTypeface(ResourcesCompat.getFont(context, R.font.fonts));
        // 16dp converted to pixels: at density 2.0 this is 32px of title padding, and the holder
        // gets half of it, 16px, on each side.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 16);
        title.setPadding(0, padding, 0, padding);
        dialogLayout.addView(title);
        HorizontalScrollView scrollHolder = new HorizontalScrollView(context);
        scrollHolder.addView(holder);
        dialogLayout.addView(scrollHolder);
        holder.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        // The dialog background is a bitmap made by UiUtils.blurredBackdrop from the given
        // drawable, not the drawable itself.
        dialogLayout.setBackground(new BitmapDrawable(context.getResources(), UiUtils.blurredBackdrop(context, background)));
        CardView cardView = new CardView(context, null);
        cardView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        cardView.addView(dialogLayout);
        // The corner radius is 24dp, for example 72px at density 3.0.
        cardView.setRadius(context.getResources().getDisplayMetrics().density * 24);
        cardView.setPreventCornerOverlap(false);
        builder.setView(cardView);
        Dialog dialog = builder.create();
        // Must come after create() and before show(), because window features cannot be requested
        // once the content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent decor background means only the card's rounded shape is visible.
        dialog.getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        UiUtils.drawBehindSystemBars(dialog.getWindow());
        dialog.show();
        // Runs on the calling thread after show() returns; onShown must not be null.
        onShown.run();
    }
}
