package com.quadaro.meistertask.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

object DeviceUtils {

    /**
     * True on screens at least 600dp wide in their shorter side, the same test as the -sw600dp
     * resource folders.
     */
    @JvmStatic
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /**
     * A tablet held in landscape: the layout-sw600dp-land screens, where the dashboard shows the
     * notifications beside the pages instead of as a page of their own.
     */
    @JvmStatic
    fun isCompactLayout(): Boolean =
        isTablet() && Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * The same as isCompactLayout(), for the callers that read it as a property.
     */
    val isCompactLayout: Boolean
        @JvmName("compactLayout") get() = isCompactLayout()

    /**
     * The system status bar height in pixels, 0 when the platform does not declare one.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
