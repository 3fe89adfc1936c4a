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
}
