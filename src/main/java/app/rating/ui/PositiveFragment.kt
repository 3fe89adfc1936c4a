/*
 * Shows the rating request after a positive answer. The rate button records an Accept click and
 * asks the host to open the store. The later button records a Bounce and asks the host to close.
 * Listeners come from the host in onAttach, the layout and buttons are set up in onCreateView, and
 * onStart records the shown event.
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
import app.binding.RatingBaseBinding
import app.rating.FeedbackType
import app.rating.RatingCategory
import app.rating.RatingPrompt

class PositiveFragment : Fragment() {

  /**
   * Assigned by the host activity before the fragment is added; onCreateView and onStart both read
   * it.
   */
  lateinit var rating: RatingPrompt

  private var binding: RatingBaseBinding? = null
  private var activityListener: RateListener? = null
  private var dismissListener: DismissListener? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    binding = DataBindingUtil.inflate<RatingBaseBinding>(inflater,
        AppLayouts.fragment_rating_positive, container, false)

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
    // Runs on each start, so returning to this screen records another shown event.
    rating.tracker.trackShown(RatingCategory.Positive)
  }

  private fun updateLaterButton() {
    val button = binding?.maybeLaterButton ?: return

    // Follows the same rule as the host's onDismiss: the label promises never showing again only
    // once the threshold is reached.
    if (!rating.isThresholdReached) {
      button.text = getString(StringResources.rating_later_button)
    } else {
      button.text = getString(StringResources.rating_dont_show_again_button)
    }
    button.paintFlags = button.paintFlags or Paint.UNDERLINE_TEXT_FLAG
  }

  private fun bindClickListeners() {

    StatusBarColor.set(this, ColorRes.orange)

    binding?.ratingButton?.setOnClickListener {
      rating.tracker.trackClick(RatingCategory.Positive, FeedbackType.Accept)
      activityListener?.onRateClicked()
    }

    // When the user is not interested in rating, the rating dialog is dismissed.
    binding?.maybeLaterButton?.setOnClickListener {
      rating.tracker.trackClick(RatingCategory.Positive, FeedbackType.Bounce)
      dismissListener?.onDismiss()
    }
  }

  private fun attachListeners(context: Context) {
    // Null when the host does not implement RateListener; the rate button then only tracks its
    // click.
    activityListener = context as? RateListener
    dismissListener = context as? DismissListener
  }
}
