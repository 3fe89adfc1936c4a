/*
 * Wraps one label for a filter row and reports clicks with that label.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.graphics.Color
import android.view.View
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class FilterTagViewModel(private val tag: Label, private val showDivider: Boolean, private val callback: FilterTagCallback) : BaseViewModel<BaseMeisterModel>() {
    val name: String
        get() = tag.name

    fun getTagColor(): Int {
        // Expects hex digits without '#', e.g. "ff0000" becomes "#ff0000"; unparseable text makes
        // parseColor throw IllegalArgumentException.
        return Color.parseColor("#" + tag.color)
    }

    fun shouldShowDivider(): Boolean {
        return showDivider
    }

    fun onItemClick(view: View) {
        callback.onTagSelected(tag)
    }

    interface FilterTagCallback {
        fun onTagSelected(tag: Label)
    }
}
