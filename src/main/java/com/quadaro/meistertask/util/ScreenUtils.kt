package com.quadaro.meistertask.util

import android.content.Context

object ScreenUtils {

    /**
     * The current screen width in pixels; it changes with the orientation.
     */
    @JvmStatic
    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
