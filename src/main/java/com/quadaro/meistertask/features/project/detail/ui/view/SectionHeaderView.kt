/*
 * A section header that reports dismiss and edit taps to its callback and recolors itself for a
 * background. Click listeners are wired once at construction. applyBackground can be called again
 * for each background or row position. Each call overwrites the previous text colors, edit icon
 * and content fill.
 */
package com.quadaro.meistertask.features.project.detail.ui.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.SectionColorBackground

/**
 * hideActions only decides whether the ib_edit_top_margin view is shown.
 */
class SectionHeaderView(private val hideActions: Boolean, context: Context, val callback: SectionHeaderCallback) : LinearLayout(context) {

    interface SectionHeaderCallback {
        fun onDismiss()
        fun onPrimaryAction()
    }

    private var rootLayout: LinearLayout? = null

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this header itself, so the next line sets the
        // header's own params to fill its parent.
        rootLayout = layoutInflater.inflate(R.layout.layout_section_header, this, true) as LinearLayout?
        rootLayout?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        rootLayout?.findViewById<View>(R.id.ib_dismiss)?.setOnClickListener { callback.onDismiss() }

        // The edit icon and the edit button share the same action
        val primaryAction: (View) -> Unit = { callback.onPrimaryAction() }
        rootLayout?.findViewById<View>(R.id.ib_edit)?.setOnClickListener(primaryAction)
        rootLayout?.findViewById<Button>(R.id.bt_edit)?.setOnClickListener(primaryAction)

        // GONE also removes the view from layout, not just from sight.
        rootLayout?.findViewById<View>(R.id.ib_edit_top_margin)?.apply {
            visibility = if (hideActions) View.GONE else View.VISIBLE
        }
    }

    /**
     * position only affects the striping of the content area.
     */
    fun applyBackground(background: Background?, position: Int) {
        rootLayout?.apply {
            val header = findViewById<TextView>(R.id.txt_header)
            val description = findViewById<TextView>(R.id.txt_description)
            val editButton = findViewById<TextView>(R.id.bt_edit)
            val caption = findViewById<TextView>(R.id.txt_edit_caption)
            val image = findViewById<ImageView>(R.id.iv_edit)

            // Section color backgrounds keep dark text even when they report a light font,
            // matching the light fill given to them below.
            if (background?.useLightFont() == true && background !is SectionColorBackground) {
                val lightText = ContextCompat.getColor(context, R.color.white)

                header?.setTextColor(lightText)
                editButton?.setTextColor(lightText)
                caption?.setTextColor(lightText)
                description?.setTextColor(lightText)
                image?.setImageResource(R.drawable.ic_create)
            } else {
                val darkText = ContextCompat.getColor(context, R.color.text)

                header?.setTextColor(darkText)
                description?.setTextColor(darkText)

                // Caption and edit button use the softer text_60 color, header and description
                // full text color.
                val darkText60 = ContextCompat.getColor(context, R.color.text_60)

                caption?.setTextColor(darkText60)
                editButton?.setTextColor(darkText60)
                image?.setImageResource(R.drawable.ic_create_dark)
            }

            // If content is missing or not a LinearLayout, no fill is set.
            findViewById<View>(com.quadaro.meistertask.R.id.content).apply {
                if (this is LinearLayout) {
                    if (background is SectionColorBackground) {
                        setBackgroundResource(R.color.white_emphasis_low)
                    } else {
                        // Odd rows get a light shade
                        setBackgroundColor(if (position % 2 == 1) 0x11000000 else Color.TRANSPARENT)
                    }
                }
            }
        }
    }
}
