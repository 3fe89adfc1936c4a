/*
 * Records whether a time-tracking automation should start or stop tracking, in two observable
 * flags that the click handlers and restoreFromParams keep opposite, and writes the choice as
 * time_tracking_action. Saving first enables time tracking on the project owning the automation's
 * section, then runs the base save.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import app.core.util.ErrorReporter
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsNavigator
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for Automation -> Time Tracking
 */
class AutomationTimeTrackingViewModel(bundle: Bundle?, objectId: Long, projectId: Long, navigator: AutomationsNavigator?) : AutomationBaseViewModel<ObjectAction>(bundle, projectId, objectId, navigator) {

    /**
     * Both flags stay false until a click or restore, after which exactly one is true.
     */
    val startTracking = ObservableBoolean(false)

    val stopTracking = ObservableBoolean(false)

    private fun startTimeTracking() {
        startTracking.set(true)
        stopTracking.set(false)
    }

    private fun stopTimeTracking() {
        startTracking.set(false)
        stopTracking.set(true)
    }

    /**
     * If enabling fails, the base save is skipped and the error is logged and reported.
     */
    override fun doSave() {
        launch {
            try {
                ProjectSetting.enableTimeTracking(Project.getProjectBySectionId(getSectionId()))
                super.doSave()
            } catch (e: Exception) {
                Timber.e(e)
                ErrorReporter.report(e)
            }
        }
    }

    override fun getHandlerValue() =
        ObjectAction.Handler.AutoTimeTrackingHandler.value

    /**
     * Each click updates the flags, then onParamsChanged republishes the params.
     */
    fun onStartClicked(v: View) {
        startTimeTracking()

        onParamsChanged()
    }

    fun onStopClicked(v: View) {
        stopTimeTracking()

        onParamsChanged()
    }

    override fun putActionParams(fillParams: JsonObject) {
        // With neither flag set, no key is written.
        if (startTracking.get()) {
            fillParams.addProperty("time_tracking_action", "start")
        } else if (stopTracking.get()) {
            fillParams.addProperty("time_tracking_action", "stop")
        }
    }

    override fun restoreFromParams(params: JsonObject) {
        val tracking = params["time_tracking_action"]?.asString
        // Missing or unknown values leave both flags unchanged, and onParamsChanged isn't called
        // here.
        when (tracking) {
            "start" -> startTimeTracking()
            "stop" -> stopTimeTracking()
        }
    }

    companion object
}
