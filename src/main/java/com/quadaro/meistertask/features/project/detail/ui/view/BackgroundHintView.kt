/*
 * A hint strip whose icon and text colors follow the project background. It inflates its layout
 * into itself and starts hidden. setBackground shows or hides the description according to
 * showHintText. It picks white or dark colors depending on whether the background asks for a light
 * font.
 */
package com.quadaro.meistertask.features.project.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.background.Background

class BackgroundHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Read only inside setBackground, so a change shows on the next call.
     */
    var showHintText: Boolean = false

    private var hintLayout: LinearLayout? = null

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this view itself, so hintLayout is this
        // LinearLayout and lookups search the inflated children.
        hintLayout = layoutInflater.inflate(R.layout.layout_background_hint, this, true) as LinearLayout
        // Nothing in this class makes the view visible again.
        visibility = GONE
    }

    fun setBackground(background: Background?) {
        hintLayout?.apply {
            val hintImage = findViewById<ImageView>(R.id.ib_edit)
            // Without the edit image, neither visibility nor colors change.
            if (hintImage != null) {
                val hintHeadline = findViewById<TextView>(R.id.txt_hint_headline)
                val hintDescription = findViewById<TextView>(R.id.txt_hint_description)

                if (showHintText) {
                    hintDescription?.visibility = VISIBLE
                } else {
                    hintDescription?.visibility = GONE
                }

                // A null background counts as not using a light font and gets the dark colors.
                if (background?.useLightFont() == true) {
                    hintImage.setColorFilter(ContextCompat.getColor(context, R.color.white))
                    hintHeadline?.setTextColor(ContextCompat.getColor(context, R.color.white))
                    hintDescription?.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    hintImage.setColorFilter(ContextCompat.getColor(context, R.color.secondary))
                    hintHeadline?.setTextColor(ContextCompat.getColor(context, R.color.text))
                    hintDescription?.setTextColor(ContextCompat.getColor(context, R.color.text))
                }
            }
        }
    }
}
