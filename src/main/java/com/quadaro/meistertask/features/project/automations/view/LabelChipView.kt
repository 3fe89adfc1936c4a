package com.quadaro.meistertask.features.project.automations.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.quadaro.meistertask.util.DensityUtil
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Section

/**
 * A label as a chip that toggles its selection on click. A selected chip is filled with the label
 * colour; an unselected one only has an outline of it.
 */
class LabelChipView(context: Context) : AppCompatTextView(context) {

    interface LabelClickListener {
        fun onLabelSelected(labelId: Long, selected: Boolean)
    }

    private var labelColor = 0

    fun bind(label: Label, selected: Boolean, listener: LabelClickListener) {
        text = label.name
        labelColor = Section.getColor(label.color)
        // A target a finger can hit: 48dp high, the chip drawn inside it (see applySelection).
        minHeight = DensityUtil.dpToPx(48f, context).toInt()
        gravity = Gravity.CENTER
        isSelected = selected
        applySelection()
        setOnClickListener {
            isSelected = !isSelected
            applySelection()
            listener.onLabelSelected(label.remoteId, isSelected)
        }
    }

    private fun applySelection() {
        val inset = DensityUtil.dpToPx(4f, context).toInt()
        background = InsetDrawable(GradientDrawable().apply {
            cornerRadius = DensityUtil.dpToPx(12f, context)
            setStroke(DensityUtil.dpToPx(1f, context).toInt(), labelColor)
            setColor(if (isSelected) labelColor else Color.TRANSPARENT)
        }, inset, inset * 2, inset, inset * 2)
        // The inset background sets its insets as the padding; the text keeps 8dp inside the chip.
        setPadding(inset * 3, inset * 2, inset * 3, inset * 2)
        setTextColor(if (isSelected) Color.WHITE else labelColor)
    }
}
