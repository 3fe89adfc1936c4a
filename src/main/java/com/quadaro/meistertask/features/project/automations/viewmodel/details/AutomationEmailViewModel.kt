/*
 * Holds the recipient choice for an email automation: team, owner, or custom text typed by the
 * user. The choice is kept as three flags that private select helpers keep mutually exclusive.
 * Click handlers, the text watcher and restoreFromParams drive these flags and recipientValid, and
 * canSave checks both before deferring to the base class. putActionParams writes the choice under
 * recipient, as the marker #team or #owner, or as the typed text.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsNavigator
import com.quadaro.meistertask.util.isBlankText
import com.quadaro.shared.model.ObjectAction
import app.ui.text.TextWatcherAdapter

@Suppress("unused")
class AutomationEmailViewModel(bundle: Bundle?, sectionId: Long, automationId: Long, navigator: AutomationsNavigator?) :
    AutomationBaseViewModel<ObjectAction>(bundle, automationId, sectionId, navigator) {

    val teamSelected = ObservableBoolean(false)
    val ownerSelected = ObservableBoolean(false)

    val customSelected = ObservableBoolean(false)
    val recipientText = ObservableField<String>("")
    /**
     * Set from isBlankText by onDoneClicked, the text watcher and restoreFromParams, and read only
     * by canSave.
     */
    private var recipientValid = true

    fun onTeamClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectTeamRecipient()
        notifyChange()
    }

    fun onOwnerClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        selectOwnerRecipient()
        notifyChange()
    }

    /**
     * When the text is empty, or isBlankText reports false, the click changes nothing and sends no
     * notification.
     */
    fun onDoneClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Selects the custom recipient once non-empty entered text passes the check
        if (!recipientText.get().isNullOrEmpty() && isBlankText(recipientText.get())) {
            recipientValid = false
            selectCustomRecipient()
            notifyChange()
        }

    }

    override fun getHandlerValue() = ObjectAction.Handler.AutoEmailHandler.value

    override fun putActionParams(fillParams: JsonObject) {
        // All three branches write the same action value and differ only in recipient. Nothing is
        // written when no flag is set.
        when {
            teamSelected.get() -> {
                fillParams.addProperty("action", "owner")
                fillParams.addProperty("recipient", "#team")
            }
            ownerSelected.get() -> {
                fillParams.addProperty("action", "owner")
                fillParams.addProperty("recipient", "#owner")
            }
            customSelected.get() -> {
                fillParams.addProperty("action", "owner")
                fillParams.addProperty("recipient", recipientText.get())
            }
        }
    }

    override fun canSave(): Boolean {
        // Saving is refused while the custom recipient is selected and recipientValid is true. In
        // every other case the base class decides.
        if (customSelected.get() && recipientValid) return false

        return super.canSave()
    }

    override fun restoreFromParams(params: JsonObject) {
        // A missing recipient key gives null, which falls through to the else branch and selects
        // the custom recipient with null text.
        val textValue = params.get("recipient")?.asString
        when (textValue) {
            "#team" -> selectTeamRecipient()
            "#owner" -> selectOwnerRecipient()
            else -> {
                recipientText.set(textValue)
                recipientValid = !isBlankText(textValue)
                selectCustomRecipient()
            }
        }
    }

    private fun selectTeamRecipient() {
        teamSelected.set(true)
        ownerSelected.set(false)
        customSelected.set(false)
    }

    private fun selectOwnerRecipient() {
        teamSelected.set(false)
        ownerSelected.set(true)
        customSelected.set(false)
    }

    private fun selectCustomRecipient() {
        teamSelected.set(false)
        ownerSelected.set(false)
        customSelected.set(true)
    }

    /**
     * Only the IME done action calls save() and consumes the event. Other actions return false, so
     * the view handles them itself.
     */
    fun getEditorActionListener() = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            save()
            true
        } else {
            false
        }
    }

    val recipientWatcher: TextWatcher
        get() = object : TextWatcherAdapter() {
            override fun onTextChanged(text: String) {
                if (isBlankText(text)) {
                    recipientValid = false
                    selectCustomRecipient()
                    notifyChange()
                } else {
                    recipientValid = true
                    notifyChange()
                }
            }
        }
}
