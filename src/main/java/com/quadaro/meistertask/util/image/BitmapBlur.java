package com.quadaro.meistertask.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.core.util.ErrorReporter;

public class BitmapBlur {

    /**
     * Returns a blurred copy of the bitmap, or null when the bitmap is null, recycled, or any step
     * throws. The passed bitmap is never written to.
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            if (bitmap.isRecycled()) {
                return null;
            }
            // Create a renderscript context
            RenderScript rs = RenderScript.create(context);
            try {

            // The copy is mutable and ARGB_8888, so the result can be copied back into it and its
            // pixels match the four 8-bit channels of U8_4.
            Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            // This value is passed as the usage argument of createFromBitmap, not as a size.
            final int MAX_SIZE = 128;
            // Allocate memory for Renderscript to work with
            Allocation input = Allocation.createFromBitmap(
                    rs, newBitmap, Allocation.MipmapControl.MIPMAP_FULL, MAX_SIZE);

            // Output has the same type (size and element) as the input, so the blur writes every
            // input pixel.
            Allocation output = Allocation.createTyped(rs, input.getType());

            // Load up an instance of the specific script that we want to use.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The radius of 25 set below is the largest value ScriptIntrinsicBlur accepts.
            script.setInput(input);

            // Set the blur radius
            script.setRadius(25f);

            // Start the ScriptIntrinisicBlur
            script.forEach(output);

            // Copy the output to the blurred bitmap

            output.copyTo(newBitmap);

            return newBitmap;
            } finally {
                rs.destroy();
            }

        } catch (Exception e) {
            // Any failure is logged and reported, and the method then falls through to return
            // null.
            e.printStackTrace();
            ErrorReporter.report(e);
        }
        return null;
    }
}
