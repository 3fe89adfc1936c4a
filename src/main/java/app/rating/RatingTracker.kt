package app.rating

/**
 * RatingConfiguration implements this, so every configuration is also the tracker that
 * RatingPrompt exposes.
 */
interface RatingTracker {

    // Tracks the question having been shown
    fun trackShown(question: RatingCategory)

    // Tracks the chosen rating with its feedback type
    fun trackClick(rating: RatingCategory, feedbackType: FeedbackType)

    // Track a custom action with a callback
    fun sendFeedback(action: String, callback: () -> Unit)
}
