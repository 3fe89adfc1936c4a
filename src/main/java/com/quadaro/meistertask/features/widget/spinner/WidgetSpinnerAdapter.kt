/*
 * Renders SpinnerItem rows for the widget configuration spinners, using the same row for the
 * closed spinner and its dropdown. Each row shows a title and an icon on a tinted shape, with the
 * icon coming from a URL through Picasso, a drawable resource, or a default drawable. An optional
 * label row is appended last and hidden by getCount whenever other rows exist.
 */
package com.quadaro.meistertask.features.widget.spinner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.image.ImageLoadCallback
import com.squareup.picasso.Picasso

class WidgetSpinnerAdapter(
    mContext: Context,
    items: ArrayList<SpinnerItem>,
    private val allLabel: String?
) : ArrayAdapter<SpinnerItem>(mContext, 2131558496, R.id.title, items) {

    private val context: Context = mContext
    /**
     * Inset used only for resource icons, never for URL images.
     */
    private val padding: Int = context.resources.getDimensionPixelSize(2131165380)

    init {
        if (allLabel != null) {
            // Added after ArrayAdapter received the list, so it becomes the last row, which
            // getCount hides unless it is alone.
            items.add(SpinnerItem(allLabel, null, 2131231173, null))
        }
    }

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        // A fresh row is inflated every time; convertView is not reused
        val view: View = LayoutInflater.from(context).inflate(2131558496, parent, false)

        val textView = view.findViewById<TextView>(R.id.title)
        textView?.text = item?.getTitle()
        // Text is recolored only when one row is visible, such as the label row alone when no
        // items were passed.
        if (count == 1 && textView != null) {
            textView.setTextColor(ContextCompat.getColor(context.applicationContext, 2131099660))
        }

        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val background = imageView?.background
        // The tint applies only when the icon background is a GradientDrawable; other backgrounds
        // are left unchanged.
        val backgroundShape = background as? GradientDrawable
        val color = item?.getColor()
        if (color != null) {
            backgroundShape?.setColor(color)
        } else {
            backgroundShape?.setColor(ContextCompat.getColor(context.applicationContext, 2131099680))
        }

        val iconUrl = item?.getIconUrl()
        val drawableRes = item?.getIconResId()
        // A URL takes precedence when both a URL and a resource id are set.
        if (iconUrl != null) {
            val request = Picasso.get().load(iconUrl)
            request.fit()
            request.centerCrop()
            request.transform(ImageLoadCallback())
            request.into(imageView)
        }
        else if (drawableRes != null) {
            imageView?.setPadding(padding, padding, padding, padding)
            imageView?.setImageResource(drawableRes)
        } else imageView?.setImageResource(2131231149)

        return view
    }

    // The last item is hidden unless it is the only one
    override fun getCount(): Int {
        val count = super.getCount()
        // For example, 3 projects plus the label make 4 items and a count of 3, while the label
        // alone gives 1.
        return if (count > 1) count - 1 else count
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return createItemView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }
}
