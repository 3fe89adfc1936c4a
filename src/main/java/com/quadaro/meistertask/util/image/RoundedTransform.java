/*
 * Picasso transformation that redraws a bitmap with rounded corners. The source is painted through
 * a clamped shader into a rounded rectangle inset by margin on each side, and the rest of a
 * same-size ARGB_8888 bitmap is left transparent.
 */
package com.quadaro.meistertask.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class RoundedTransform implements Transformation {

    private final int margin;
    private final int radius;
    /**
     * Holds both radius and margin, so Picasso caches each corner shape under its own key.
     */
    private String cacheKey;

    public RoundedTransform(final int radius, final int margin) {
        this.radius = radius;
        this.margin = margin;
        cacheKey = String.format("rounded (radius=%s,margin=%s)", radius, margin);
    }

    @Override
    public String key() {
        return cacheKey;
    }

    @Override
    public Bitmap transform(final Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(
                new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                source.getHeight() - margin), radius, radius, paint);

        // Picasso expects a transformation that returns a new bitmap to recycle the source itself.
        if (source != output) {
            source.recycle();
        }

        return output;
    }
}
