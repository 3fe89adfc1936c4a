/*
 * Holds resource ids and an observable visibility flag for an empty-state view, and resolves its
 * text color through the app context.
 */
package com.quadaro.meistertask.model

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R

class EmptyStateData(
    val icon: Int,
    val title: Int,
    val subtitle: Int?,
    val isVisible: ObservableBoolean,
    val textColorRes: Int = R.color.colorPrimary
) {
    fun getTextColor(): Int {
        // Looks the color up on every call instead of caching it.
        return ContextCompat.getColor(Meistertask.appContext, textColorRes)
    }
}
