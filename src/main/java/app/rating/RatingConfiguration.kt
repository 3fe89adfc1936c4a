package app.rating

import android.content.Context
import android.content.Intent
import app.rating.counter.PromptTrigger
import app.rating.ui.RatingActivity

/**
 * Provides configuration for the rating prompt.
 * Manages the presentationLimit of the prompt and the launching of the activity.
 */
@Suppress("detekt.TooManyFunctions")
abstract class RatingConfiguration : RatingTracker {

    /**
     * Number of presentations above which the presentation threshold counts as reached.
     */
    open val presentationLimit: Int = 2
    /**
     * When set, this makes showRatingActivity show the prompt regardless of shouldPrompt or block.
     * It is cleared once the prompt is shown.
     */
    private var pending: Boolean = false

    /**
     * A list of all the triggers that need to be reached before the prompt will be shown.
     */
    abstract val ratingItems: List<PromptTrigger>

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    // Called right before the rating activity is started
    abstract fun onRatingShown()

    // region Show the rating prompt

    /**
     * Shows the RatingActivity to prompt the user
     * @param context The context to start the RatingActivity from
     * @return true when the activity was started, false otherwise
     */
    fun <T : RatingActivity> showRatingActivity(
        context: Context,
        rating: RatingPrompt,
        activityClazz: Class<T>
    ): Boolean {
        // Either shouldPrompt or pending alone is enough to show the prompt.
        val shouldRate = rating.shouldPrompt() || pending
        if (shouldRate) {
            // pending is cleared before the start, so a pending request shows the prompt at most
            // once.
            pending = false
            // This runs before startActivity, so it is called even if the start fails.
            onRatingShown()

            val promptIntent = Intent(context, activityClazz)
            // NEW_TASK lets startActivity work from a non-Activity context such as the application
            // context.
            promptIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(promptIntent)
        }

        return shouldRate
    }

    // endregion
}
