/*
 * Clips the normal ImageView drawing to a circle centred in the view, with the shorter side as its
 * diameter.
 */
package com.quadaro.meisterkit.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that shows its image cut to the largest circle that fits the view.
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        // Rebuilt on every draw so size changes take effect. For example, 100×60 gives radius 30
        // at (50, 30).
        clipPath.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        // Saving and restoring keeps the clip from affecting anything drawn after the image.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
