/*
 * Supplies the medium Roboto font from app resources to the shared TypefaceHolder. It falls back
 * to the platform default typeface when loading throws or returns null.
 */
package com.quadaro.meistertask.util

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.core.util.TypefaceHolder
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R

object AppTypefaceProvider : TypefaceHolder.TypefaceProvider {

    @JvmStatic
    fun loadTypeface(): Typeface {
        var typeface = Typeface.DEFAULT
        try {
            typeface = ResourcesCompat.getFont(Meistertask.appContext, R.font.roboto_medium) ?: Typeface.DEFAULT
        } catch (ignored: Exception) {
        }
        return typeface
    }

    override fun provide(): Typeface {
        return loadTypeface()
    }
}
