package app.rating

import android.content.Context
import android.content.SharedPreferences
import app.rating.counter.PromptTrigger

/**
 * Prompts the user with a rating dialog.
 */
class RatingPrompt internal constructor(
    context: Context,
    /**
     * The individual configuration for tracking and other customization
     */
    private val configuration: RatingConfiguration
) {

    val tracker: RatingTracker = configuration
    /**
     * Keys and the file name are prefixed with the package name. The count and the block flag
     * persist across launches.
     */
    private val presentationCountKey = context.packageName + ".Rating.numberOfPresentations"
    private val blockKey = context.packageName + ".Rating.blockKey"
    private val preferencesName: String = context.packageName + ".Rating"
    private val preferences: SharedPreferences

    /**
     * Once dontShowAgain() sets this, nothing clears it. showRatingActivity still shows the prompt when
     * pending is set.
     */
    private val isBlocked: Boolean
        get() = preferences.getBoolean(blockKey, false)

    /**
     * Property that tracks the current number of times a user has been presented with rating dialog
     */
    val presentationCount: Int
        get() = preferences.getInt(presentationCountKey, 0)

    /**
     * Flag that tells whether the presentationCount has exceeded the presentation limit.
     */
    val isThresholdReached: Boolean
        get() = presentationCount > configuration.presentationLimit

    init {
        this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    /**
     * Call to block any further prompts from being presented to the user ever.
     */
    fun dontShowAgain() {
        preferences.edit().putBoolean(blockKey, true).apply()
    }

    /**
     * Resets all rating triggers of the configuration.
     */
    internal fun runPendingActions() {
        // Every trigger must be reached again before shouldPrompt returns true.
        configuration.ratingItems.forEach { item: PromptTrigger -> item.reset() }
    }

    /**
     * Whether the prompt has triggered and it should be displayed.
     * @return true when the prompt should be shown, false otherwise.
     */
    fun shouldPrompt(): Boolean {
        if (isBlocked) return false
        // With an empty ratingItems list, all() returns true, so the prompt is allowed unless
        // blocked. presentationCount is not checked here.
        return configuration.ratingItems.all { it.isThresholdReached() }
    }

    /**
     * Increment number of presentations
     */
    internal fun incrementPresentationCount() {
        // An absent count reads as 0, so the first call stores 1.
        preferences.edit().putInt(presentationCountKey, presentationCount + 1).apply()
    }
}
