/*
 * Owns one rating prompt and a RatingFeedbackController, and forwards usage events, the done mark
 * and show requests to that controller. The static current instance must be set with init before
 * any other use.
 */
package com.quadaro.meistertask.features.rating

import android.content.Context
import app.rating.RatingPrompt

class RatingController(private val context: Context) {
  private val triggerController = RatingFeedbackController(context)
  val rating = RatingPrompt(context, triggerController)

  fun markRatingDone() {
    triggerController.setPending(true)
  }

  fun maybeShowRating(): Boolean {
    return triggerController.showRatingActivity(context, rating, MeistertaskRatingActivity::class.java)
  }

  fun trackAppStart() {
    triggerController.trackAppStart()
  }

  fun trackTaskCompleted() {
    triggerController.trackTaskCompleted()
  }

  companion object {
    /**
     * Because this is lateinit, reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var current: RatingController

    fun init(context: Context) {
      current = RatingController(context)
    }

    @JvmStatic
    fun getInstance(): RatingController = current
  }
}
