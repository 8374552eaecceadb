package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.k3_2;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.popmods.popwalls.R;

import h0.g0_2;
import h0.i0_2;

public final class StartIconLayout extends LinearLayout {
    public final TextInputLayout inputLayout;
    public final AppCompatTextView prefixTextView;
    public boolean textHidden;
    public final CheckableImageButton startIconView;
    public CharSequence prefixText;
    public View.OnLongClickListener startIconLongClickListener;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public ImageView.ScaleType startIconScaleType;
    public int startIconSize;

    public StartIconLayout(TextInputLayout inputLayout, k3_2 attributes) {
        super(inputLayout.getContext());

        this.inputLayout = inputLayout;
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);

        prefixTextView = new AppCompatTextView(getContext(), null);
        if (com.bumptech.glide.c_2.w(getContext())) {
            h0.n_2.g((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }
        View.OnLongClickListener longClickListener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        com.bumptech.glide.e_2.A(startIconView, longClickListener);
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        com.bumptech.glide.e_2.A(startIconView, null);
        if (attributes.l(69)) {
            startIconTintList = com.bumptech.glide.c_2.p(getContext(), attributes, 69);
        }
        if (attributes.l(70)) {
            startIconTintMode = com.bumptech.glide.d_2.L(attributes.h(70, -1), null);
        }
        if (attributes.l(66)) {
            setStartIconDrawable(attributes.e(66));
            if (attributes.l(65)) {
                CharSequence contentDescription = attributes.k(65);
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            startIconView.setCheckable(attributes.a(64, true));
        }
        int minSize = attributes.d(67, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (minSize < 0)
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        if (minSize != startIconSize) {
            startIconSize = minSize;
            startIconView.setMinimumWidth(minSize);
            startIconView.setMinimumHeight(minSize);
        }
        if (attributes.l(68)) {
            startIconScaleType = com.bumptech.glide.e_2.e(attributes.h(68, -1));
            startIconView.setScaleType(startIconScaleType);
        }
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        i0_2.f(prefixTextView, 1);
        prefixTextView.setTextAppearance(attributes.i(60, 0));
        if (attributes.l(61)) {
            prefixTextView.setTextColor(attributes.b(61));
        }
        CharSequence text = attributes.k(59);
        // an empty prefix is stored as null, the view still gets the raw text
        prefixText = TextUtils.isEmpty(text) ? null : text;
        prefixTextView.setText(text);
        updateVisibility();
        addView(startIconView);
        addView(prefixTextView);
    }

    public final int getPrefixOffset() {
        int prefixWidth = 0;
        if (startIconView.getVisibility() == VISIBLE) {
            prefixWidth = startIconView.getMeasuredWidth() + h0.n_2.b((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams());
        }
        return g0_2.f(this) + g0_2.f(prefixTextView) + prefixWidth;
    }

    public final void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            com.bumptech.glide.e_2.a(inputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            com.bumptech.glide.e_2.z(inputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener longClickListener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            com.bumptech.glide.e_2.A(startIconView, longClickListener);
            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            com.bumptech.glide.e_2.A(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean visible) {
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        TextView input = inputLayout.f;
        if (input == null) return;
        int startPadding = (startIconView.getVisibility() == VISIBLE) ? 0 : g0_2.f(input);
        g0_2.k(prefixTextView, startPadding, input.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), input.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        int prefixVisibility = (prefixText == null || textHidden) ? GONE : VISIBLE;
        setVisibility((startIconView.getVisibility() == VISIBLE || prefixVisibility == VISIBLE) ? VISIBLE : GONE);
        prefixTextView.setVisibility(prefixVisibility);
        inputLayout.p();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }
}
