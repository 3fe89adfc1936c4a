/*
 * Wraps one Section for a single data-bound list row. It exposes the section's icon resource,
 * color and name, and passes row clicks to the listener that the adapter supplies. loadIcon is a
 * static helper that draws an icon on top of a background tinted with a given color.
 */
package com.quadaro.meistertask.features.task.sectionlist.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.shared.model.Section;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.squareup.picasso.Picasso;

import androidx.core.view.ViewCompat;

public class SectionAdapterViewModel extends BaseViewModel {

    private Section section;
    private SectionListAdapter.SectionClickListener listener;

    SectionAdapterViewModel(Bundle savedInstance, Section section, Context context,
                            SectionListAdapter.SectionClickListener listener) {
        super(savedInstance);
        this.section = section;
        this.listener = listener;
    }

    // Tints the background with the section color and draws the icon in white on top of it.
    public static void loadIcon(ImageView target, int resId, int color) {
        // The target must already have a background drawable, and that drawable's color filter is
        // changed in place.
        Drawable background = target.getBackground();
        background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // Clearing the background and setting the same drawable again makes the view pick it up
        // anew, so the new tint shows.
        target.setBackground(null);
        target.setBackground(background);
        // This value is in pixels, not dp.
        ViewCompat.setElevation(target, 5);
        target.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN));
        // Picasso loads the resource asynchronously, so the image appears after this method
        // returns, already whitened by the filter set above.
        Picasso.get()
                .load(resId)
                .into(target);
    }

    public int getIconResourceId() {
        return section.getSectionIconResourceID();
    }

    public int getColor() {
        return section.getColor();
    }

    public String getName() {
        // A missing name becomes an empty string, so the binding always receives a non-null text.
        return section.name != null ? section.name : "";
    }

    public void onSectionClick(View v) {
        // The wrapped section is passed instead of the clicked view, so the listener knows which
        // row was tapped.
        listener.onSectionClick(section);
    }
}
