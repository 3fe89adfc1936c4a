/*
 * Shows the shared rating screen, handing it the app-wide rating prompt before the base class's
 * onCreate runs.
 */
package com.quadaro.meistertask.features.rating

import android.os.Bundle
import app.rating.ui.RatingActivity

class MeistertaskRatingActivity : RatingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        rating = RatingController.current.rating
        super.onCreate(savedInstanceState)
    }
}
