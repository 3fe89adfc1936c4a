package com.quadaro.meistertask.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.roundToInt

object ImageUtils {

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is drawn into a new bitmap of its
     * intrinsic size (at least 1x1, since colours have none).
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val bitmap = Bitmap.createBitmap(max(drawable.intrinsicWidth, 1), max(drawable.intrinsicHeight, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Scales the drawable's bitmap so it covers width x height with its aspect ratio kept; the
     * image view crops the overflow. Before layout the size is 0, and the bitmap comes back
     * unscaled.
     */
    @JvmStatic
    fun scaleDrawable(drawable: Drawable, width: Int, height: Int): Bitmap {
        val source = toBitmap(drawable)
        if (width <= 0 || height <= 0) {
            return source
        }
        val factor = max(width.toFloat() / source.width, height.toFloat() / source.height)
        val scaledWidth = max((source.width * factor).roundToInt(), 1)
        val scaledHeight = max((source.height * factor).roundToInt(), 1)
        return Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)
    }

    @JvmStatic
    fun scale(drawable: Drawable, width: Int, height: Int): Bitmap = scaleDrawable(drawable, width, height)
}
