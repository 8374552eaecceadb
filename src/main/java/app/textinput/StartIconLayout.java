/*
 * Builds the leading strip of a text input, an icon button followed by a prefix label, from styled
 * attributes and keeps its visibility and padding in step with the owning TextInputLayout. The
 * constructor reads the attributes and then adds the icon before the prefix, so the icon comes
 * first in the horizontal row. setStartIconDrawable controls the icon's visibility through
 * setStartIconVisible, which recomputes the prefix padding and then the strip's visibility.
 * updateVisibility in turn asks the input layout to refresh its compound drawables. Prefix padding
 * depends on inputLayout.editText, so it does nothing while that field is null, and onMeasure
 * reapplies it after every measure pass.
 */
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
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.popmods.popwalls.R;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import app.util.CommonUtils;

public final class StartIconLayout extends LinearLayout {
    /**
     * Owner whose editText supplies the prefix paddings and whose updateCompoundDrawables is
     * called after every visibility change.
     */
    public final TextInputLayout inputLayout;
    public final AppCompatTextView prefixTextView;
    /**
     * When true, updateVisibility keeps the prefix gone even if prefixText is set.
     */
    public boolean textHidden;
    public final CheckableImageButton startIconView;
    /**
     * Null means no prefix. updateVisibility tests this field, not the view's text, to decide
     * whether the prefix shows.
     */
    public CharSequence prefixText;
    public View.OnLongClickListener startIconLongClickListener;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public ImageView.ScaleType startIconScaleType;
    /**
     * Zero until the constructor sets it. It is compared against the new size so that the minimum
     * width and height are only set when the size changes.
     */
    public int startIconSize;

    public StartIconLayout(TextInputLayout inputLayout, TintTypedArray attributes) {
        super(inputLayout.getContext());

        this.inputLayout = inputLayout;
        // Starts gone. updateVisibility shows the strip later only if the icon or the prefix is
        // visible.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        // Inflated with attachToRoot false so the layout params from XML are kept. The view is
        // added explicitly at the end of the constructor.
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);

        prefixTextView = new AppCompatTextView(getContext(), null);
        if (TextInputResources.isLargeFontScale(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }
        View.OnLongClickListener longClickListener = startIconLongClickListener;
        // Clears both click listeners and lets IconHelper recompute clickability, so the icon
        // starts with no handlers.
        startIconView.setOnClickListener(null);
        IconHelper.setIconClickable(startIconView, longClickListener);
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconHelper.setIconClickable(startIconView, null);
        // The tint list and mode are read before the drawable because setStartIconDrawable applies
        // the current startIconTintList and startIconTintMode at the moment it runs.
        if (attributes.hasValue(69)) {
            startIconTintList = TextInputResources.getColorStateList(getContext(), attributes, 69);
        }
        if (attributes.hasValue(70)) {
            startIconTintMode = CommonUtils.parseTintMode(attributes.getInt(70, -1), null);
        }
        // The content description and the checkable flag are only read when a drawable attribute
        // is present; otherwise the icon stays gone.
        if (attributes.hasValue(66)) {
            setStartIconDrawable(attributes.getDrawable(66));
            if (attributes.hasValue(65)) {
                CharSequence contentDescription = attributes.getText(65);
                // Reference comparison skips the setter when the same description object is
                // already set.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            startIconView.setCheckable(attributes.getBoolean(64, true));
        }
        // Falls back to the minimum touch target dimension. For example, a resolved 48 px with
        // startIconSize still 0 sets both the minimum width and height to 48; a negative value
        // aborts construction.
        int minSize = attributes.getDimensionPixelSize(67, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (minSize < 0)
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        if (minSize != startIconSize) {
            startIconSize = minSize;
            startIconView.setMinimumWidth(minSize);
            startIconView.setMinimumHeight(minSize);
        }
        if (attributes.hasValue(68)) {
            startIconScaleType = IconHelper.toScaleType(attributes.getInt(68, -1));
            startIconView.setScaleType(startIconScaleType);
        }
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Polite live region, so accessibility services announce prefix text changes without
        // interrupting.
        ViewCompat.setAccessibilityLiveRegion(prefixTextView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        prefixTextView.setTextAppearance(attributes.getResourceId(60, 0));
        if (attributes.hasValue(61)) {
            prefixTextView.setTextColor(attributes.getColorStateList(61));
        }
        CharSequence text = attributes.getText(59);
        // an empty prefix is stored as null, the view still gets the raw text
        prefixText = TextUtils.isEmpty(text) ? null : text;
        prefixTextView.setText(text);
        // Runs before the children are added, so the strip's initial visibility already reflects
        // the icon and prefix state read above.
        updateVisibility();
        addView(startIconView);
        addView(prefixTextView);
    }

    /**
     * Horizontal distance from the strip's start to where the prefix text begins. For example, a
     * start padding of 4, a prefix start padding of 0 and a visible icon 48 wide with an end
     * margin of 8 give 4 + 0 + 56 = 60. It uses the measured width, so it is only meaningful after
     * a measure pass.
     */
    public final int getPrefixOffset() {
        int prefixWidth = 0;
        if (startIconView.getVisibility() == VISIBLE) {
            prefixWidth = startIconView.getMeasuredWidth() + MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams());
        }
        return ViewCompat.getPaddingStart(this) + ViewCompat.getPaddingStart(prefixTextView) + prefixWidth;
    }

    /**
     * A non-null drawable is tinted, shown and then re-tinted through IconHelper. Null hides the
     * icon and clears its listeners and content description, so a later drawable starts without
     * stale handlers.
     */
    public final void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            IconHelper.applyIconTint(inputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshIconTint(inputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener longClickListener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            IconHelper.setIconClickable(startIconView, longClickListener);
            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            IconHelper.setIconClickable(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    /**
     * Acts only when the visibility actually changes, so repeated calls with the same value do not
     * trigger padding or drawable refreshes.
     */
    public final void setStartIconVisible(boolean visible) {
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * With the icon visible, the prefix gets no start padding; otherwise it copies the edit text's
     * start padding. The top and bottom padding mirror the edit text's compound padding so the
     * prefix sits at the same vertical offsets as the input text.
     */
    public final void updatePrefixPadding() {
        TextView input = inputLayout.editText;
        if (input == null) return;
        int startPadding = (startIconView.getVisibility() == VISIBLE) ? 0 : ViewCompat.getPaddingStart(input);
        ViewCompat.setPaddingRelative(prefixTextView, startPadding, input.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), input.getCompoundPaddingBottom());
    }

    /**
     * The strip is visible if either child is. For example, with the icon gone and a non-null
     * prefix that is not hidden, both the prefix and the strip become visible.
     */
    public final void updateVisibility() {
        int prefixVisibility = (prefixText == null || textHidden) ? GONE : VISIBLE;
        setVisibility((startIconView.getVisibility() == VISIBLE || prefixVisibility == VISIBLE) ? VISIBLE : GONE);
        prefixTextView.setVisibility(prefixVisibility);
        inputLayout.updateCompoundDrawables();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplied after each measure so the prefix padding follows the edit text's current
        // paddings.
        updatePrefixPadding();
    }
}
