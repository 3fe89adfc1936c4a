/*
 * Hosts the rating flow. It counts each presentation, starts with the question screen and swaps in
 * the positive or feedback screen for the chosen sentiment. It implements every listener the
 * fragments look up, passing each the shared rating. Subclasses must set rating before calling
 * onCreate.
 */
package app.rating.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.resources.AppLayouts
import app.resources.ViewIds
import app.binding.FrameLayoutBinding
import app.rating.RatingPrompt

abstract class RatingActivity : AppCompatActivity(), SentimentListener, RateListener, FeedbackListener,
    DismissListener {

  lateinit var rating: RatingPrompt

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Counts every creation, including recreation after a configuration change, because it runs
    // before the savedInstanceState check.
    rating.incrementPresentationCount()

    val binding =
      DataBindingUtil.setContentView<FrameLayoutBinding>(this, AppLayouts.activity_rating)

    // Only on a fresh start; after recreation the fragment manager restores the current screen.
    if (savedInstanceState == null) {
      showQuestionFragment()
    }
  }

  @Suppress("DEPRECATION")
  override fun onAttachFragment(fragment: Fragment) {
    super.onAttachFragment(fragment)
    // A QuestionFragment recreated by the system is a new instance with rating unset, so it is
    // assigned here during attach.
    if (fragment is QuestionFragment) {
      fragment.rating = rating
    }
  }

  private fun showQuestionFragment() {
    val questionFragment = QuestionFragment()
    questionFragment.rating = rating
    supportFragmentManager.beginTransaction()
        .replace(ViewIds.activity_rating_content_view, questionFragment)
        .commitNow()
  }

  override fun onSentimentSelected(sentiment: Sentiment) {
    showSentimentFragment(sentiment)
  }

  private fun showSentimentFragment(sentiment: Sentiment) {
    val fragment: Fragment
    when (sentiment) {
      Sentiment.POSITIVE -> {
        fragment = PositiveFragment()
        (fragment as PositiveFragment).rating = rating
      }
      Sentiment.NEUTRAL -> {
        fragment = FeedbackFragment()
        (fragment as FeedbackFragment).sentiment = Sentiment.NEUTRAL
        (fragment as FeedbackFragment).rating = rating
      }
      Sentiment.NEGATIVE -> {
        fragment = FeedbackFragment()
        (fragment as FeedbackFragment).sentiment = Sentiment.NEGATIVE
        (fragment as FeedbackFragment).rating = rating
      }
    }
    // Retained fragments keep their fields across activity recreation, so rating and sentiment
    // survive without being assigned again.
    fragment.retainInstance = true
    supportFragmentManager.beginTransaction()
        .setTransition(4099) // fade transition
        .replace(ViewIds.activity_rating_content_view, fragment)
        .addToBackStack(null as String?)
        .commit()
  }

  /** Open RateButton / Google Play store. */
  override fun onRateClicked() {
    openStore()
    finish()
  }

  override fun onDismiss() {
    // Uses the same threshold test the fragments used to label their later button.
    if (!rating.isThresholdReached) {
      rating.runPendingActions()
    } else {
      rating.dontShowAgain()
    }
    finish()
  }

  private fun openStore() {
    val uri = Uri.parse("market://details?id=" + packageName)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
    try {
      startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      // If no app handles the store intent, the store page opens through a plain view intent
      // instead.
      val url = "http://play.google.com/store/apps/details?id=" + packageName
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } finally {
      // Runs whichever intent was started, so future prompts stop either way.
      dismissRating()
    }
  }

  /** User submits a feedback. */
  override fun submitFeedback(feedback: String) {
    // The screen stays open with its progress bar until the tracker invokes the callback, which
    // stops future prompts and finishes.
    rating.tracker.sendFeedback(feedback) { dismissRating() }
  }

  open fun dismissRating() {
    rating.dontShowAgain()
    finish()
  }
}
