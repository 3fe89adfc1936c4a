package com.quadaro.meistertask.features.project.automations.viewmodel.details

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.text.TextWatcherAdapter
import com.google.gson.JsonObject
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsNavigator
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import kotlinx.coroutines.launch

/**
 * Assigns the task to a member of the project, or unassigns it. [toggle] marks "assign the chosen
 * member", [secondaryToggle] marks "unassign"; exactly one of them is set once a choice is made.
 */
class AutomationAssignViewModel(bundle: Bundle?, sectionId: Long, automationId: Long, navigator: AutomationsNavigator?) :
    AutomationBaseViewModel<ObjectAction>(bundle, automationId, sectionId, navigator) {

    /**
     * The chosen member; a null person means nobody is chosen yet.
     */
    class Selection(val person: Person?)

    val toggle = ObservableBoolean(false)
    val secondaryToggle = ObservableBoolean(false)

    /**
     * The name of the chosen member, shown as the title of the choice.
     */
    val title = ObservableField<String>("")

    var activePeople: List<Person> = emptyList()
        private set

    var selectedPerson: Selection = Selection(null)
        private set

    private var restoredPersonId = -1L

    /**
     * The save action (the binding's third action, property 144) shows once a choice can be saved.
     */
    val isSecondaryActionVisible: Boolean
        get() = isActionVisible

    val queryTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(text: String) {
            val person = activePeople.firstOrNull { it.displayName == text }
            if (person != null) {
                selectPerson(person)
                notifyChange()
            }
        }
    }

    val onEditorActionListener = TextView.OnEditorActionListener { view, _, _ ->
        val person = activePeople.firstOrNull { it.displayName == view.text.toString() }
        person?.let {
            selectPerson(it)
            notifyChange()
        }
        person != null
    }

    override fun onStart() {
        super.onStart()
        launch {
            val people = Project.getProjectBySectionId(getSectionId())?.members ?: emptyList()
            activePeople = people
            if (restoredPersonId != -1L) {
                people.firstOrNull { it.remoteId == restoredPersonId }?.let { selectPerson(it) }
            }
            notifyChange()
        }
    }

    private fun selectPerson(person: Person) {
        selectedPerson = Selection(person)
        title.set(person.displayName)
        toggle.set(true)
        secondaryToggle.set(false)
    }

    private fun selectUnassign() {
        selectedPerson = Selection(null)
        title.set("")
        toggle.set(false)
        secondaryToggle.set(true)
    }

    fun onPrimaryAssign(v: View) {
        onActionClick(v)
    }

    fun onSecondaryAssign(@Suppress("UNUSED_PARAMETER") v: View) {
        selectUnassign()
        notifyChange()
    }

    fun onTertiaryAssign(@Suppress("UNUSED_PARAMETER") v: View) {
        Person.getCurrentUser()?.let { selectPerson(it) }
        notifyChange()
    }

    override fun getHandlerValue(): String = ObjectAction.Handler.AutoAssignHandler.value

    override fun putActionParams(fillParams: JsonObject) {
        // Nothing is written until a choice is made.
        val person = selectedPerson.person
        when {
            toggle.get() && person != null -> fillParams.addProperty("assignee_id", person.remoteId)
            secondaryToggle.get() -> fillParams.addProperty("assignee_id", "#unassign")
        }
    }

    override fun restoreFromParams(params: JsonObject) {
        val value = params.get("assignee_id") ?: return
        if (value.isJsonPrimitive && value.asJsonPrimitive.isNumber) {
            restoredPersonId = value.asLong
            activePeople.firstOrNull { it.remoteId == restoredPersonId }?.let { selectPerson(it) }
        } else {
            selectUnassign()
        }
    }

    companion object {
        /**
         * Offers the project members by name in the input and shows the chosen one.
         */
        @JvmStatic
        @BindingAdapter("activePeople", "selectedPerson")
        fun bindActivePeople(view: AutoCompleteTextView, people: List<Person>?, selection: Selection?) {
            view.setAdapter(ArrayAdapter(view.context, android.R.layout.simple_dropdown_item_1line, people.orEmpty().map { it.displayName }))
            selection?.person?.let { view.setText(it.displayName, false) }
        }
    }
}
