/*
 * Tints the drawable an ImageView shows, leaving the view untouched when the color is zero or the
 * view shows no drawable.
 */
package com.quadaro.meistertask.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat

fun tintImageView(imageView: ImageView, projectColor: Int) {
    if (projectColor == 0) {
        return
    }
    val imageViewTinted = tintDrawable(imageView.drawable, projectColor)
    if (imageViewTinted != null) {
        imageView.setImageDrawable(imageViewTinted)
    }
}

private fun tintDrawable(drawable: Drawable?, projectColor: Int): Drawable? {
    if (drawable != null) {
        // Mutating first keeps the tint off other drawables loaded from the same resource.
        val wrapDrawable = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapDrawable, projectColor)
        return wrapDrawable
    }
    return null
}
