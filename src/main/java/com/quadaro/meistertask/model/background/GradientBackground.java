/*
 * Paints a two-colour linear gradient, defined by two colour strings, as a background and converts
 * it to and from the JSON form the parser in Background expects. getDrawable returns the result
 * synchronously through the callback.
 */
package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import org.json.JSONObject;

public class GradientBackground extends Background {

    private String from;
    private String to;

    public GradientBackground(String from, String to, boolean useTextColor) {
        this.from = from;
        this.to = to;
        // The third argument sets the shared font flag directly.
        mUseDarkFont = useTextColor;
    }

    /**
     * Reads only from and to; any parse failure returns null instead of throwing.
     */
    public static GradientBackground fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String from = jsonObject.getString("from");
            String to = jsonObject.getString("to");
            // The font flag is set to false here; parseBackgroundFromJSON overwrites it afterwards
            // with the parsed value.
            GradientBackground background = new GradientBackground(from, to, false);
            return background;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof GradientBackground) {
            GradientBackground otherGradient = (GradientBackground) other;
            // Only the two colour strings are compared; the font flag does not affect equality.
            return otherGradient.from.equals(this.from) && otherGradient.to.equals(this.to);
        } else {
            return false;
        }
    }

    @Override
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
        Drawable background = getGradientDrawable(this);
        callback.onBackgroundImageLoaded(background);
    }

    private static Drawable getGradientDrawable(GradientBackground gradient) {
        // The array holds to first, then from, so the top-left corner takes the to colour;
        // parseColor throws on a string it cannot read.
        final int[] colors = new int[]{Color.parseColor(gradient.to), Color.parseColor(gradient.from)};
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                LinearGradient linearGradient = new LinearGradient(
                        0, 0,
                        width, height,
                        colors,
                        new float[]{0, 1},
                        Shader.TileMode.CLAMP
                );
                return linearGradient;
            }
        };

        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(shaderFactory);

        return new LayerDrawable(new Drawable[]{paint});
    }

    @Override
    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            json.put("type", "gradient");
            String isDark = mUseDarkFont ? "true" : "false";
            json.put("dark", isDark);

            JSONObject value = new JSONObject();
            value.put("from", this.from);
            value.put("to", this.to);
            // deg and stop are written with fixed values, but fromJson does not read them back.
            value.put("deg", -45);
            value.put("stop", "100%");

            json.put("value", value);

            return json.toString();
        } catch (Exception e) {
            // If building the JSON throws, the same structure is assembled by hand, so the output
            // shape stays the same.
            String isDark = mUseDarkFont ? "true" : "false";
            return "{\"type\": \"gradient\",\"dark\": \"" + isDark + "\",\"value\": { \"from\": \"" + this.from + "\", " +
                    " \"to\": \"" + this.to + "\", \"deg\": -45, \"stop\": \"100%\" }}";
        }
    }
}
