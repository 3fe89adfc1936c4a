package app.core.util

import android.graphics.Typeface

/**
 * Holder for the Typeface to use.
 * Allows a custom Typeface to be provided; falls back to Typeface.DEFAULT.
 */
object TypefaceHolder {
    interface TypefaceProvider {
        fun provide(): Typeface?
    }

    private var provider: TypefaceProvider? = null

    fun setProvider(provider: TypefaceProvider?) {
        this.provider = provider
    }

    @JvmStatic
    fun getTypeface(): Typeface {
        // Falls back to Typeface.DEFAULT when no provider is set and also when the provider
        // returns null.
        return provider?.provide() ?: Typeface.DEFAULT
    }
}
