package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quadaro.meistertask.R;

/**
 * Stands for letting the app pick a built-in image: it shows only a preview and is serialized as a
 * randomly chosen LocalImageBackground.
 */
public class RandomBackground extends Background {

    @Override
    public boolean equals(Object other) {
        return other instanceof RandomBackground ;
    }

    @Override
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
        // Only the preview exists; a full-size request always reports failure, so the concrete
        // image must come from the stored JSON.
        if (size == DrawableSize.thumb) {
            Drawable background = context.getResources().getDrawable(R.drawable.bg_random_thumb);
            callback.onBackgroundImageLoaded(background);
        } else {
            callback.onBackgroundImageLoadFail();
        }
    }

    @Override
    public String toJsonString() {
        // Each call can pick a different image, so two serializations of the same instance may
        // differ.
        LocalImageBackground randomImage = LocalImageBackground.getRandomImage();
        return randomImage.toJsonString();
    }
}
