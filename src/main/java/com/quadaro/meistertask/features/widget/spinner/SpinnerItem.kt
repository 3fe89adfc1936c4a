/*
 * Row data for WidgetSpinnerAdapter: a title with an optional image URL, drawable resource and
 * background color.
 */
package com.quadaro.meistertask.features.widget.spinner

class SpinnerItem(private val title: String, private val iconUrl: String?, private val iconResId: Int?, private val color: Int?) {

    fun getColor(): Int? {
        return color
    }

    fun getIconResId(): Int? {
        return iconResId
    }

    fun getTitle(): String {
        return title
    }

    fun getIconUrl(): String? {
        return iconUrl
    }
}
