/*
 * Holds the target task status for a status automation as three mutually exclusive flags. Click
 * handlers select one flag through private helpers and then call notifyChange. restoreFromParams
 * and putActionParams translate between these flags and the integer codes 1, 2 and 16 stored under
 * the status key.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsNavigator
import com.quadaro.shared.model.ObjectAction

class AutomationStatusViewModel(bundle: Bundle?, sectionId: Long, automationId: Long, navigator: AutomationsNavigator?) :
    AutomationBaseViewModel<ObjectAction>(bundle, automationId, sectionId, navigator) {

    val openSelected = ObservableBoolean(false)
    val inProgressSelected = ObservableBoolean(false)
    val doneSelected = ObservableBoolean(false)

    override fun getHandlerValue(): String {
        return ObjectAction.Handler.AutoStatusHandler.value
    }

    fun onOpenClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectOpen()
        notifyChange()
    }

    fun onInProgressClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectInProgress()
        notifyChange()
    }

    fun onDoneClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectDone()
        notifyChange()
    }

    /**
     * Each helper sets one flag and clears the other two, so at most one branch in putActionParams
     * matches.
     */
    private fun selectOpen() {
        openSelected.set(true)
        inProgressSelected.set(false)
        doneSelected.set(false)
    }

    private fun selectInProgress() {
        openSelected.set(false)
        inProgressSelected.set(true)
        doneSelected.set(false)
    }

    private fun selectDone() {
        openSelected.set(false)
        inProgressSelected.set(false)
        doneSelected.set(true)
    }

    override fun restoreFromParams(params: JsonObject) {
        // The codes mirror putActionParams: 1 selects open, 2 in progress and 16 done. A missing
        // key or any other number leaves the selection unchanged.
        when (params.get("status")?.asInt) {
            1 -> selectOpen()
            2 -> selectInProgress()
            16 -> selectDone()
        }
    }

    override fun putActionParams(fillParams: JsonObject) {
        // With no flag set, as before any click or restore, no status is written.
        when {
            openSelected.get() -> fillParams.addProperty("status", 1)
            inProgressSelected.get() -> fillParams.addProperty("status", 2)
            doneSelected.get() -> fillParams.addProperty("status", 16)

        }
    }
}
