/*
 * Works as a function object that blurs a drawable for display in an ImageView. Scaling to 80% of
 * the view's measured size and blurring run on the IO dispatcher. The work is launched in the
 * ViewModel's viewModelScope, so clearing the ViewModel cancels it. The result is then shown on
 * the main thread with the background cleared. A null ViewModel makes every call a no-op.
 */
package com.quadaro.meistertask.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.util.ImageUtils
import com.quadaro.meistertask.util.image.BitmapBlur
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class LifecycleDrawableCallback(
    private val lifecycle: ViewModel?,
    private val view: ImageView,
) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        // create background drawable blurred copy
        lifecycle?.let { it.viewModelScope }?.launch(Dispatchers.IO) {
            val width = (view.measuredWidth * 0.8f).toInt()
            // A view measured at 1000 by 600 px produces a 800 by 480 bitmap before blurring.
            val height = (view.measuredHeight * 0.8f).toInt()

            val scaledBitmap = ImageUtils.scaleDrawable(drawable, width, height)
            val blurredBitmap = BitmapBlur.blur(view.context, scaledBitmap)

            // View changes must run on the main thread, so the background work switches back to it
            // before touching the ImageView.
            withContext(Dispatchers.Main) {
                view.background = null
                view.setImageBitmap(blurredBitmap)
            }
        }
    }
}
