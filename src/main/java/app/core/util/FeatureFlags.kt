package app.core.util

/**
 * Feature switch that is currently always off.
 */
object FeatureFlags {
    /**
     * This getter runs on every read and always returns false.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = false

    /**
     * Whether this is a debug build. The build has no debug variant, so this is always false.
     */
    @JvmStatic
    fun isDebug(): Boolean = false
}
