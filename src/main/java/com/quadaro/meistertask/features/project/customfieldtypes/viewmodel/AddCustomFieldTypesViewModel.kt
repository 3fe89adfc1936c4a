/*
 * Creates a new text-type custom field for a project from two data-bound text fields, name and
 * description. The UI gets its text watcher and Done-key listener from here and attaches its form
 * view through the view setter. Pressing Done runs save. Save checks the name, builds the entity,
 * persists it asynchronously and asks the navigator to close once the save callback fires.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel

import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableField
import app.ui.text.TextWatcherAdapter
import com.quadaro.meistertask.features.project.customfieldtypes.view.CustomFieldTypeFormView
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * projectId is handed to the base class and read back as modelId, which becomes the new field's
 * project id.
 */
class AddCustomFieldTypesViewModel(savedInstanceState: Bundle?, projectId: Long, private val navigator: CustomFieldTypesNavigator?) : BaseViewModel<Project>(savedInstanceState, projectId) {

    val name = ObservableField<String>("")

    val description = ObservableField<String>("")

    var view: CustomFieldTypeFormView? = null
        set(value) {
            field = value
            value?.setSaveEnabled(isNameEmpty)
        }

    fun editorActionListener(): TextView.OnEditorActionListener {
        return object : TextView.OnEditorActionListener {
            /**
             * Done runs save and consumes the key event even when save rejects a blank name. Other
             * actions return false so the default editor handling still runs.
             */
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    save()
                    return true
                }
                return false
            }
        }
    }

    fun getTextWatcher(): TextWatcher {
        return object : TextWatcherAdapter() {
            override fun onTextChanged(text: String) {
                view?.setSaveEnabled(text.isBlank())
            }
        }
    }

    /**
     * A null value counts as empty: null?.isBlank() yields null, and null != false is true.
     */
    val isNameEmpty: Boolean
        get() = name.get()?.isBlank() != false

    /**
     * A false result means the blank name stopped the save. A true result means saving has only
     * started, because the navigator closes later in the callback.
     */
    fun save(): Boolean {
        val name = name.get() ?: ""
        val description = description.get() ?: ""

        // Whitespace-only names are rejected here, and the stored name and description are
        // trimmed.
        if (name.trim().isEmpty()) {
            return false
        }

        val customFieldType = BaseMeisterModel.createEntity(CustomFieldType::class.java)
        customFieldType.projectID = modelId
        customFieldType.name = name.trim()
        customFieldType.description = description.trim()
        customFieldType.fieldType = CustomFieldType.FieldType.TEXT.value
        // The sequence is looked up for this project before the entity is saved, so the new type
        // is given the next position in the project's order.
        customFieldType.sequence = CustomFieldType.getNextCustomFieldTypeSequence(modelId)
        customFieldType.save(object : BaseMeisterModel.SaveCallback {
            override fun onSaved() {
                navigator?.close()
            }
        })

        return true
    }
}
