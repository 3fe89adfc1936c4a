/*
 * Shows a fetched background on an ImageView. Bitmap drawables are shrunk to 80% of the view's
 * current size and shown as the image. Any other drawable is set as the background without
 * scaling.
 */
package com.quadaro.meistertask.view

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.quadaro.meistertask.util.ImageUtils

internal object BlurredImageSetter : (ImageView, Drawable) -> Unit {
    override fun invoke(view: ImageView, backgroundDrawable: Drawable) {
        // A 500 by 300 px view gives a 400 by 240 target; before layout the view's size is 0.
        val width = (view.width * 0.8f).toInt()
        val height = (view.height * 0.8f).toInt()
        if (backgroundDrawable is BitmapDrawable) {
            view.setImageBitmap(ImageUtils.scaleDrawable(backgroundDrawable, width, height))
            view.background = null
        } else {
            // Clearing the image means only the background drawable is shown.
            view.setImageBitmap(null)
            view.background = backgroundDrawable
        }
    }
}
