/*
 * Single-line, centered label on a colored rounded background. The constructor takes text style,
 * height and padding from dimension resources chosen by overridable hooks. setLabel parses the
 * label's hex color and sets the text and background, and the first measure adds end and bottom
 * margins to the layout params.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quadaro.meistertask.R;
import com.quadaro.shared.model.Label;

/**
 * Shared label view with the base functionality.
 */
public class LabelTextView  extends AppCompatTextView {

    /**
     * Set once the margins are in the layout params, so onMeasure requests a relayout only once.
     */
    private boolean marginsApplied;
    /**
     * Space after each label, taken from label_margin and kept apart from the horizontal padding.
     */
    protected int margin;

    public LabelTextView(Context context) {
        this(context, null);
    }

    public void setTextAndColor(String text, int backgroundColor ) {
        if (text != null) {
            text = text.trim();
        } else {
            text = "";
        }
        setText(text);
        setColorBackground(backgroundColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!marginsApplied) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                setMargins((ViewGroup.MarginLayoutParams) layoutParams);
                // New margins take effect only in another layout pass; without the flag, each pass
                // would request another.
                requestLayout();
                marginsApplied = true;
            }
        }
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The hooks are called from this constructor, so overrides run before subclass fields are set
     * and must not rely on them.
     */
    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(ContextCompat.getColor(context, R.color.SecondaryText));
        Resources res = context.getResources();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(getTextSizeDimen()));
        setHeight(res.getDimensionPixelSize(getLabelHeight()));
        setGravity(Gravity.CENTER);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(1);
        int margin = res.getDimensionPixelSize(R.dimen.label_padding);
        setPaddingRelative(margin, 0, margin, 0);
        this.margin = res.getDimensionPixelSize(R.dimen.label_margin);
    }

    protected void setColorBackground(int backgroundColor) {
        // mutate gives this view its own drawable state, so setting the color does not change
        // other labels that use the same resource. The resource must be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), getBackgroundDrawable()).mutate();
        drawable.setColor(backgroundColor);

        setBackground(drawable);
    }

    /**
     * Adds a leading hash, so "FF0000" gives red. An invalid string, including null (which becomes
     * "#null"), falls back to the DefaultLabel color.
     */
    protected int parseColorOrDefault(String colorString) {
        int backgroundColor;
        try {
            backgroundColor = Color.parseColor(String.format("#%s", colorString));
        } catch (IllegalArgumentException ne) {
            backgroundColor = ContextCompat.getColor(getContext(), R.color.DefaultLabel);
        }
        return backgroundColor;
    }

    public void setLabel(Label label) {
        setTextAndColor(label.name, parseColorOrDefault(label.color));
    }

    protected int getTextSizeDimen() {
        return R.dimen.dimen_wfm_s_2;
    }

    protected int getLabelHeight() {
        return R.dimen.label_height;
    }

    protected int getBackgroundDrawable() {
        return R.drawable.shape_label_view;
    }

    /**
     * Left and top margins are zero, and the end margin is also set so the gap follows layout
     * direction.
     */
    protected void setMargins(ViewGroup.MarginLayoutParams layoutParams) {
        layoutParams.setMargins(0, 0, margin, margin);
        layoutParams.setMarginEnd(margin);
    }
}
