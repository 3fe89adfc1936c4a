/*
 * Supplies the rating prompt's configuration and tracking: two PromptCounter triggers fed by app
 * starts and task completions, analytics for shown screens and button clicks, and written feedback
 * sent as a Zendesk support request, with Zendesk set up in onRatingShown.
 */
package com.quadaro.meistertask.features.rating

import android.content.Context
import app.rating.FeedbackType
import app.rating.RatingCategory
import app.rating.RatingConfiguration
import app.rating.RatingTracker
import app.rating.counter.PromptCounter
import app.rating.counter.PromptTrigger
import app.tracking.Analytics
import com.quadaro.meistertask.util.AppInfo
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import java.util.Locale
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support

class RatingFeedbackController(private val context: Context) : RatingConfiguration(), RatingTracker {
  private val appStartTrigger = PromptCounter(3, "appStartTrigger", context)
  private val taskCompletedTrigger = PromptCounter(10, "taskCompletedTrigger", context)

  /**
   * Builds a new list on each read, but it always holds the same two counter objects.
   */
  override val ratingItems: List<PromptTrigger>
    get() = listOf(appStartTrigger, taskCompletedTrigger)

  override fun onRatingShown() {
    AppInfo.setupZendesk(Support.INSTANCE)
  }

  fun trackAppStart() {
    appStartTrigger.increment()
  }

  fun trackTaskCompleted() {
    taskCompletedTrigger.increment()
  }

  override fun sendFeedback(feedback: String, completed: () -> Unit) {
    // If the support provider or its request provider is null, nothing is sent and completed is
    // not called.
    Support.INSTANCE.provider()?.requestProvider()?.let {
      val request = CreateRequest()
      request.subject = AppInfo.buildUserAgent("Android feedback")
      request.tags = listOf("Android")
      request.description = feedback
      it.createRequest(request, FeedbackCallback(completed))
    }
  }

  override fun trackShown(screen: RatingCategory) {
    Analytics.trackScreen(
      when (screen) {
        RatingCategory.Question -> "Rating Question"
        RatingCategory.Positive -> "Rating Positive"
        RatingCategory.Neutral -> "Rating Neutral"
        RatingCategory.Negative -> "Rating Negative"
      }
    )
  }

  override fun trackClick(screen: RatingCategory, action: FeedbackType) {
    // The event name joins the two lowercased enum names, so screen Positive gives a name that
    // starts with rating_positive_ and ends with the action's name.
    Analytics.logCustomEvent("rating_${screen.name.lowercase(Locale.getDefault())}_${action.name.lowercase(Locale.getDefault())}", null)
  }

  /**
   * Calls completed on success and on error alike, so the caller moves on whether or not the
   * request was created.
   */
  private class FeedbackCallback(private val completed: () -> Unit) : ZendeskCallback<Request>() {
    override fun onSuccess(request: Request) = completed()

    override fun onError(errorResponse: ErrorResponse) = completed()
  }
}
