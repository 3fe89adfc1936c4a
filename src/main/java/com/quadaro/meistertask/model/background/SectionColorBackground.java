/*
 * Stands for colouring the board by its sections: pickers get a preview drawable, the full
 * background is a plain colour, and serialization writes the sections-backgrounds type that
 * parseBackgroundFromJSON recognizes.
 */
package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.quadaro.meistertask.R;

public class SectionColorBackground extends Background {

    @Override
    public boolean equals(Object other) {
        // All instances are equal, because this type carries no fields.
        return other instanceof SectionColorBackground ;
    }

    @Override
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
        if (size == DrawableSize.thumb) {
            Drawable background = context.getResources().getDrawable(R.drawable.bg_sections_thumb);
            callback.onBackgroundImageLoaded(background);
        } else {
            // The full background is a flat colour from the full_white resource, delivered
            // synchronously.
            ColorDrawable backgroundDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.full_white));
            callback.onBackgroundImageLoaded(backgroundDrawable);
        }

    }

    @Override
    public String toJsonString() {
        // The font flag is always written as true, whatever this instance holds.
        return "{\"type\": \"sections-backgrounds\",\"dark\": \"true\",\"value\": { \"id\": \"sections-backgrounds\" }}";
    }
}
