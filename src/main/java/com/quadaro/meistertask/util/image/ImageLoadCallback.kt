package com.quadaro.meistertask.util.image

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that hands the loaded bitmap on unchanged.
 */
class ImageLoadCallback : Transformation {

    override fun transform(source: Bitmap): Bitmap = source

    override fun key(): String = "ImageLoadCallback"
}
