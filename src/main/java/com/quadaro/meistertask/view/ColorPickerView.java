/*
 * Row of nine tappable droplets, one for each color resource in colors. buildColorViews resolves
 * the resources into colorValues and creates the droplets; setColor and setPosWithColor do nothing
 * before that call. Selecting a droplet scales it up and scales the previous one back. The
 * listener is then told the resource id and the resolved color.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.quadaro.meistertask.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends LinearLayout implements View.OnClickListener {

    public interface OnColorChangeListener {

        /**
         * colorRes is the resource id from colors, and color is the resolved color value at the
         * same index.
         */
        void onColorChanged(int colorRes, int color);
    }

    private static final int[] colors = {R.color.status_active,
            R.color.label_red,
            R.color.label_orange,
            R.color.label_yellow,
            R.color.label_green,
            R.color.label_blue,
            R.color.label_magenta,
            R.color.label_purple,
            R.color.label_gray};

    /**
     * Resolved colors in the same order as colors, filled by loadColors.
     */
    private List<Integer> colorValues;
    private List<LinearLayout> colorViews;

    /**
     * -1 means nothing is selected; the value is kept across rebuilds of the droplets.
     */
    private int selectedIndex = -1;
    private OnColorChangeListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    private void loadColors(Context context) {
        colorValues = new ArrayList<>();
        Resources res = context.getResources();
        for (int i = 0; i < colors.length; i++) {
            int color = res.getColor(colors[i]);
            colorValues.add(color);
        }
    }

    /**
     * Returns the first index whose resolved color equals color, or -1. loadColors must have run
     * first.
     */
    private int indexOfColor(int color) {
        int index = -1;
        for (int i = 0; i < colors.length; i++) {
            int c = colorValues.get(i);
            if (c == color) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * Returns the color resource id, not the resolved value, or 0 when nothing is selected.
     */
    public int getCurrentColor() {
        int color = 0;
        if (selectedIndex >= 0 && selectedIndex <= colors.length - 1) {
            color = colors[selectedIndex];
        }
        return color;
    }

    /**
     * A view not in colorViews gives -1, which setColor ignores.
     */
    @Override
    public void onClick(View view) {
        int index = colorViews.indexOf(view);
        setColor(index);
    }

    /**
     * Out-of-range indexes and calls before buildColorViews are ignored. Selecting the current
     * index again reruns the animation and notifies the listener again.
     */
    public void setColor(int index) {
        if (index >= 0 && index <= colors.length - 1 && colorViews != null && colorViews.size() != 0) {
            if (selectedIndex > -1) {
                LinearLayout parent = colorViews.get(selectedIndex);
                View dropletView = parent.getChildAt(0);
                dropletView.animate().scaleX(1).scaleY(1).setDuration(200).start();
            }
            LinearLayout parent = colorViews.get(index);
            View view = parent.getChildAt(0);
            view.animate().scaleX(2.7f).scaleY(2.7f).setDuration(200).start();
            selectedIndex = index;

            if (listener != null) {
                listener.onColorChanged(colors[index], colorValues.get(index));
            }
        }
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a resolved color value. A value that matches no color gives -1 and leaves the
     * selection as it was.
     */
    public void setPosWithColor(int arrayColor) {
        int index = indexOfColor(arrayColor);
        setColor(index);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void buildColorViews(int containerWidth) {
        loadColors(getContext());
        setOrientation(HORIZONTAL);

        colorViews = new ArrayList<>();

        // Each droplet is a square one third of containerWidth less the top and bottom padding;
        // for example, 300 px with no padding gives 100 px.
        final int viewWidth = (containerWidth - getPaddingTop() - getPaddingBottom()) / 3;
        final int count = colors.length;

        final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(viewWidth, viewWidth);

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0F;

        Resources res = getContext().getResources();

        // Clears the previous droplets, so repeated calls rebuild the row instead of appending to
        // it.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            Drawable d = res.getDrawable(R.drawable.droplet_shape);
            d.setColorFilter(colorValues.get(i), PorterDuff.Mode.SRC_ATOP);

            View view = new View(getContext());
            view.setBackground(d);
            view.setLayoutParams(itemLayoutParams);

            LinearLayout container = new LinearLayout(getContext());
            container.setLayoutParams(layoutParams);
            container.addView(view);
            container.setOnClickListener(this);
            container.setGravity(Gravity.CENTER);
            colorViews.add(container);
            addView(container);
        }

        // Restores the earlier selection on the new droplets, which also notifies the listener
        // again.
        if (selectedIndex > -1) {
            setColor(selectedIndex);
        }
    }
}
