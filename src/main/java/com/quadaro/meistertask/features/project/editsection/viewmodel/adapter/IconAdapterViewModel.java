/*
 * Holds what one icon row displays: its drawable, whether it is selected and the section color. It
 * reports taps on that row to an IndicatorListener. Both icon adapters create one of these on
 * every bind and pass themselves as the listener, and bindIcon draws the row from the same values.
 */
package com.quadaro.meistertask.features.project.editsection.viewmodel.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.squareup.picasso.Picasso;

public class IconAdapterViewModel extends BaseViewModel {

    private int iconResource;
    private int indicator;
    private boolean selected;
    private int color;
    private IndicatorListener listener;

    public interface IndicatorListener {
        void onIndicatorSelected(int indicator);
    }

    IconAdapterViewModel(Bundle arguments, @DrawableRes int iconResource, boolean selected, @ColorInt int color, int indicator, IndicatorListener listener) {
        super(arguments);
        this.iconResource = iconResource;
        this.indicator = indicator;
        this.selected = selected;
        this.color = color;
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    public int getIconResource() {
        return iconResource;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Tapping the already selected icon does nothing, and a null listener also makes the tap a
     * no-op.
     */
    public void onClick(View v) {
        if(selected) return;

        if(listener != null) {
            listener.onIndicatorSelected(indicator);
        }
    }

    /**
     * When selected, the background is tinted with the section color and the icon is drawn white;
     * otherwise the background is white and the icon gray. SRC_IN keeps the icon's shape but
     * replaces its colors with the filter color.
     */
    public static void bindIcon(ImageView imageView, @DrawableRes int iconResource, boolean selected, int sectionColor) {
        Drawable background = imageView.getBackground();
        if(selected) {
            background.setColorFilter(sectionColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            background.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        }

        // Clearing first means the next call does not hand the view the drawable it already holds,
        // so the tinted background is applied again.
        imageView.setBackground(null);
        imageView.setBackground(background);
        imageView.setColorFilter(new PorterDuffColorFilter(selected ? Color.WHITE : Color.GRAY, PorterDuff.Mode.SRC_IN));
        Picasso.get()
                .load(iconResource)
                .into(imageView);
    }
}
