/*
 * Shows the feedback form after a neutral or negative answer and passes the typed text to the
 * host. The host sets rating and sentiment before the fragment is added. onAttach takes the
 * FeedbackListener and DismissListener from the host context, and onCreateView inflates the layout
 * and wires the buttons. onStart then fills the icon, title and hint for the sentiment and records
 * the shown event. Submitting hands the text to the host, which closes the screen once the
 * feedback is sent.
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
import app.resources.DrawableIds
import app.resources.StringResources
import app.binding.FeedbackBaseBinding
import app.rating.FeedbackType
import app.rating.RatingCategory
import app.rating.RatingPrompt

class FeedbackFragment : Fragment() {

  /**
   * Must be assigned before onCreateView, which reads it in updateLaterButton; an unset value
   * throws on that access.
   */
  lateinit var rating: RatingPrompt

  /**
   * Null until onCreateView; every view access goes through safe calls, so calls made before
   * inflation do nothing.
   */
  private var binding: FeedbackBaseBinding? = null
  /**
   * Filled in onAttach by a safe cast of the host; if the host lacks the interface it stays null
   * and the button only tracks its click.
   */
  private var listener: FeedbackListener? = null
  private var dismissListener: DismissListener? = null

  /**
   * POSITIVE is rendered and tracked as shown like NEUTRAL, but clicks made with it record no
   * tracking event.
   */
  var sentiment = Sentiment.NEUTRAL

  // -----------------------------------------------------------------------------------

  override fun onAttach(context: Context) {
    super.onAttach(context)
    attachListeners(context)
  }

  // -----------------------------------------------------------------------------------

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    binding = DataBindingUtil.inflate<FeedbackBaseBinding>(inflater,
        AppLayouts.fragment_rating_feedback, container, false)

    bindClickListeners()
    updateLaterButton()

    return binding?.root
  }

  override fun onStart() {
    super.onStart()

    bindSentimentViews()
    // POSITIVE and NEUTRAL both report the Neutral category, so this screen's shown event has only
    // two categories.
    when (sentiment) {
      Sentiment.POSITIVE, Sentiment.NEUTRAL -> rating.tracker.trackShown(RatingCategory.Neutral)
      Sentiment.NEGATIVE -> rating.tracker.trackShown(RatingCategory.Negative)
    }
  }

  private fun updateLaterButton() {
    val button = binding?.maybeLaterButton ?: return

    // Below the threshold the button reads as a later option; once reached it reads as never
    // showing again, matching the host's onDismiss choice between pending actions and
    // dontShowAgain.
    if (!rating.isThresholdReached) {
      button.text = getString(StringResources.rating_later_button)
    } else {
      button.text = getString(StringResources.rating_dont_show_again_button)
    }
    // ORs the underline flag into the existing flags, so the other paint flags stay set.
    button.paintFlags = button.paintFlags or Paint.UNDERLINE_TEXT_FLAG
  }

  // -----------------------------------------------------------------------------------

  private fun bindClickListeners() {

    StatusBarColor.set(this, ColorRes.orange)

    // When the user clicks positive action buttons.
    binding?.feedbackButton?.setOnClickListener {
      when (sentiment) {
        Sentiment.NEUTRAL -> {
          rating.tracker.trackClick(RatingCategory.Neutral, FeedbackType.Accept)
        }
        Sentiment.NEGATIVE -> {
          rating.tracker.trackClick(RatingCategory.Negative, FeedbackType.Accept)
        }
        else -> {}
      }
      // Tracking runs first, so a click with an empty box still counts as Accept even though
      // nothing is sent.
      submitText()
    }

    // When the user is not interested in rating, the rating dialog is dismissed.
    binding?.maybeLaterButton?.setOnClickListener {
      when (sentiment) {
        Sentiment.NEUTRAL -> {
          rating.tracker.trackClick(RatingCategory.Neutral, FeedbackType.Bounce)
        }
        Sentiment.NEGATIVE -> {
          rating.tracker.trackClick(RatingCategory.Negative, FeedbackType.Bounce)
        }
        else -> {}
      }
      // Hands the close to the host; without a DismissListener host the click is only tracked.
      notifyDismissed()
    }
  }

  private fun bindSentimentViews() {
    // Runs on every onStart, so the texts are applied again when the fragment returns to the
    // foreground.
    when (sentiment) {
      Sentiment.POSITIVE, Sentiment.NEUTRAL -> {
        binding?.sentimentImage?.setImageResource(DrawableIds.rating_icon_neutral)
        binding?.titleText?.text = getString(StringResources.rating_feedback_title_not_entirelly_happy)
        binding?.descriptionText?.text = getString(StringResources.rating_feedback_subtitle)
        binding?.feedbackEdit?.hint = getString(StringResources.rating_feedback_hint_like)
      }

      Sentiment.NEGATIVE -> {
        binding?.sentimentImage?.setImageResource(DrawableIds.rating_icon_negative)
        binding?.titleText?.text = getString(StringResources.rating_feedback_title_not_happy)
        binding?.descriptionText?.text = getString(StringResources.rating_feedback_subtitle)
        binding?.feedbackEdit?.hint = getString(StringResources.rating_feedback_hint_dont_like)
      }
    }
  }

  // -----------------------------------------------------------------------------------

  private fun submitText() {
    binding?.feedbackEdit?.text?.let {
      val message = it.toString()
      // Empty text is ignored: nothing is submitted and the form stays editable.
      if (message.isNotEmpty()) {
        listener?.submitFeedback(message)
        // Locks the form and swaps the button for the progress bar, so the same message cannot be
        // submitted twice while the host sends it.
        binding?.feedbackEdit?.isEnabled = false
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.feedbackButton?.visibility = View.GONE
      }
    }
  }

  private fun notifyDismissed() {
    dismissListener?.onDismiss()
  }

  // -----------------------------------------------------------------------------------

  private fun attachListeners(context: Context) {
    // Safe casts leave each listener null instead of throwing when the host lacks that interface.
    listener = context as? FeedbackListener
    dismissListener = context as? DismissListener
  }
}
