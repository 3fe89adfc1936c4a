package app.rating.ui

/**
 * Listener for the user's sentiment they have about the app.
 *
 * Implemented by the RatingActivity to be called from the QuestionFragment.
 */
interface SentimentListener {

  /** Called when the user clicks on a sentiment button. */
  fun onSentimentSelected(sentiment: Sentiment)

}
