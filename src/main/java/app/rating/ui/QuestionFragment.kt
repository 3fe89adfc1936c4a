/*
 * Presents the first rating question. Each of the three sentiment buttons records a tracked
 * Question click and then calls back to the host, which picks the next screen. A fourth button
 * records a Bounce and asks the host to close. The host's listeners are taken in onAttach, the
 * layout and clicks are set up in onCreateView, and onStart records the shown event.
 */
package app.rating.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.resources.AppLayouts
import app.resources.ColorRes
import app.resources.StringResources
import app.binding.DialogBaseBinding
import app.rating.FeedbackType
import app.rating.RatingCategory
import app.rating.RatingPrompt

/**
 * Fragment asking the user to rate the app.
 * User is presented with three options: positive, neutral and negative.
 */
class QuestionFragment : Fragment() {

  /**
   * The host sets this when it creates the fragment and again in its onAttachFragment, so a
   * fragment recreated by the system also has it before onCreateView reads it.
   */
  lateinit var rating: RatingPrompt

  /**
   * Null before onCreateView; the safe calls make view updates do nothing until then.
   */
  private var binding: DialogBaseBinding? = null
  private var sentimentListener: SentimentListener? = null
  private var dismissListener: DismissListener? = null

  // -----------------------------------------------------------------------------------

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    binding = DataBindingUtil.inflate<DialogBaseBinding>(inflater,
        AppLayouts.fragment_rating_question, container, false)

    bindClickListeners()
    updateLaterButton()

    return binding?.root
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    attachListeners(context)
  }

  override fun onStart() {
    super.onStart()
    rating.tracker.trackShown(RatingCategory.Question)
  }

  // -----------------------------------------------------------------------------------

  private fun updateLaterButton() {
    val button = binding?.maybeLaterButton ?: return

    // Below the threshold the user is offered a later option. At or above it, the label says the
    // prompt will not come back, which is what the host's onDismiss then does.
    if (!rating.isThresholdReached) {
      button.text = getString(StringResources.rating_later_button)
    } else {
      button.text = getString(StringResources.rating_dont_show_again_button)
    }
    button.paintFlags = button.paintFlags or Paint.UNDERLINE_TEXT_FLAG
  }

  // -----------------------------------------------------------------------------------

  private fun bindClickListeners() {

    // Purple here, while the follow-up screens use orange.
    StatusBarColor.set(this, ColorRes.purple)

    // When the user clicks one of the sentiment buttons, we don't store an updated state until they
    // actually finish the flow.
    binding?.positiveButton?.setOnClickListener {
      rating.tracker.trackClick(RatingCategory.Question, FeedbackType.Positive)
      // Only the host decides the next screen; without a SentimentListener host the click is
      // tracked and nothing else happens.
      sentimentListener?.onSentimentSelected(Sentiment.POSITIVE)
    }

    binding?.neutralButton?.setOnClickListener {
      rating.tracker.trackClick(RatingCategory.Question, FeedbackType.Neutral)
      sentimentListener?.onSentimentSelected(Sentiment.NEUTRAL)
    }

    binding?.negativeButton?.setOnClickListener {
      rating.tracker.trackClick(RatingCategory.Question, FeedbackType.Negative)
      sentimentListener?.onSentimentSelected(Sentiment.NEGATIVE)
    }

    // When the user is not interested in rating, the rating dialog is dismissed.
    binding?.maybeLaterButton?.setOnClickListener {
      rating.tracker.trackClick(RatingCategory.Question, FeedbackType.Bounce)
      dismissListener?.onDismiss()
    }
  }

  // -----------------------------------------------------------------------------------

  private fun attachListeners(context: Context) {
    sentimentListener = context as? SentimentListener
    dismissListener = context as? DismissListener
  }
}
