package app.rating

/**
 * Accept and Bounce have no counterpart in RatingCategory; the other three share names with it.
 */
enum class FeedbackType {

    Accept,
    Bounce,
    Positive, // Positive rating
    Neutral, // Neutral rating
    Negative // Negative rating
}
