/*
 * Backs the dashboard screen: its background, overlay alpha, a time-of-day greeting, a quotes
 * greeting model and project group creation. Construction updates app shortcuts, broadcasts a
 * widget update and fetches the push token. The background is loaded lazily and cached.
 * notifyChangeOfBackground reloads it on the IO dispatcher and sets it on the main thread only
 * when it differs, so the setter's binding notifications fire only for real changes. onResume asks
 * the rating controller until it reports that a rating was shown.
 */
package com.quadaro.meistertask.features.dashboard.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationGreetingViewModel
import com.quadaro.meistertask.features.rating.RatingController
import com.quadaro.meistertask.features.widget.NewTaskWidget
import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.GradientBackground
import com.quadaro.meistertask.util.AppShortcuts
import com.quadaro.meistertask.util.QuotesProvider
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.mvvm.base.BaseViewModel2
import app.util.PendingChangesManager
import app.util.PushTokenManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardViewModel(savedInstanceState: Bundle?) : BaseViewModel2<BaseMeisterModel>(savedInstanceState) {

    /**
     * Separates "not yet loaded" from "loaded and null", so a missing stored background is not
     * reloaded on every read.
     */
    private var backgroundLoaded = false

    /**
     * If no background has been set, the getter loads the dashboard background on first read and
     * keeps it, also when none is stored, so that notifyChangeOfBackground compares a newly
     * stored background with the one shown.
     */
    var background: Background? = null
        set(value) {
            field = value
            backgroundLoaded = true
            // data binding property ids of the background and its image
            notifyPropertyChanged(136)
            notifyPropertyChanged(208)
        }
        get() {
            if (backgroundLoaded) {
                return field
            }
            field = Background.getDashboardBackground()
            backgroundLoaded = true
            return field
        }

    /**
     * Read once when the view model is created; the greeting uses this cached value.
     */
    var currentUser = Person.getCurrentUser()
        private set

    /**
     * Once maybeShowRating returns true, later resumes no longer ask for a rating.
     */
    private var ratingRequested = false

    private val appContext: Context = Meistertask.getAppContext()

    val backgroundImageId: Int?
        get() = background?.getImageId(appContext, Background.DrawableSize.full)

    val overlayAlpha: Float
        get() = if (background is GradientBackground) 0.3f else 0.5f

    val greetingTitle: String
        get() {
            var greeting: String
            val person = currentUser
            val currentTime = Calendar.getInstance()
            // Hours run 0 to 23. For example, 11 gives morning, 12 to 17 give afternoon, and 18 or
            // later give evening.
            val hours = currentTime.get(Calendar.HOUR_OF_DAY)
            greeting = if (hours < 12) {
                appContext.resources.getString(R.string.good_morning)
            } else if (hours < 18) {
                appContext.resources.getString(R.string.good_afternoon)
            } else {
                appContext.resources.getString(R.string.good_evening)
            }

            if (person != null) {
                // With a user the result is the greeting, a comma, the first name and "!"; without
                // one it is the bare greeting with no exclamation mark.
                greeting = String.format("%s, %s!", greeting, person.firstname)
            } else {
                greeting = String.format("%s", greeting)
            }

            return greeting
        }

    /**
     * The quotes are read once, at construction.
     */
    val greetingViewModel = NotificationGreetingViewModel(appContext, QuotesProvider(appContext).getQuotes())

    fun notifyChangeOfBackground() {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading runs on the IO dispatcher, while the comparison and assignment run on Main
            // because the setter notifies bound views.
            val dashboardBackground = Background.getDashboardBackground()
            withContext(Dispatchers.Main) {
                // Reading background here triggers the lazy load if it has not happened yet. The
                // != comparison uses Background's equals.
                if (dashboardBackground != background) {
                    background = dashboardBackground
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!ratingRequested) {
            ratingRequested = RatingController.current.maybeShowRating()
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so appContext is already set
     * here.
     */
    init {
        AppShortcuts.updateShortcuts(appContext)
        NewTaskWidget.sendUpdateBroadcast(appContext)
        PushTokenManager.fetchToken(appContext)
    }

    /**
     * Creates a Project Group with given name
     * @param name to be set as the name of newly created Project Group
     */
    fun createProjectGroup(name: String) {
        // A name that is empty after trimming is rejected.
        if (name.trim { it <= ' ' }.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // One manager collects both the group and its order entry, so saveAll writes them
            // together.
            val pendingChangesManager = PendingChangesManager()
            // Create Project Group
            val projectGroup = BaseMeisterModel.createEntity(ProjectGroup::class.java)
            projectGroup?.name = name.trim { it <= ' ' }
            projectGroup?.expanded = true
            pendingChangesManager.queueSave(projectGroup)
            // Position it to the right position
            val dashboardOrder = BaseMeisterModel.createEntity(DashboardOrder::class.java)
            // The order entry links to the group so the dashboard can place the group by this
            // entry's sequence.
            dashboardOrder?.setProjectGroup(projectGroup)
            dashboardOrder?.sequence = DashboardOrder.getNextSequence(DashboardOrder.DashboardOrderType.ProjectGroup)
            pendingChangesManager.queueSave(dashboardOrder)

            // Nothing is written until both entities are queued; the group is queued before the
            // order entry that refers to it.
            pendingChangesManager.saveAll()
        }
    }
}
