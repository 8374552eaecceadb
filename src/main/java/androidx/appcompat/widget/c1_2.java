package androidx.appcompat.widget;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.View;

import wallpaper.InsetsListener;

/** Helpers of newer platform APIs: precomputed text parameters (API 29) and window insets. */
public final class c1_2 {
    private c1_2() {}

    public static PrecomputedText.Params.Builder j(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static PrecomputedText.Params q(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }

    /** The view takes the top system inset as its top padding. */
    public static void r(View view) {
        view.setOnApplyWindowInsetsListener(new InsetsListener());
    }

    public static void A(View view) {
        view.requestApplyInsets();
    }
}
