package app.rating.ui

/** Listener for the user feedback. */
interface FeedbackListener {

  /** Called when the user clicks the submit button sending the feedback message. */
  fun submitFeedback(feedback: String)

}
