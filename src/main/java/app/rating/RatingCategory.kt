package app.rating

/**
 * Question has no counterpart in FeedbackType; the other three share names with it.
 */
enum class RatingCategory {

    Question,
    Positive, // Positive rating
    Neutral, // Neutral rating
    Negative // Negative rating
}
