/*
 * Edits one stored custom field type through two data-bound text fields. When the base class
 * reports the model loaded, onModelLoaded copies its name and description into those fields. save
 * writes them back and closes through the navigator after the save callback. Delete removes the
 * model and closes at once. Cancel is routed to the separate edit view given by setEditView.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel

import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableField
import app.ui.text.TextWatcherAdapter
import com.quadaro.meistertask.features.project.customfieldtypes.view.CustomFieldTypeFormView
import com.quadaro.meistertask.features.project.customfieldtypes.view.EditCustomFieldTypeView
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * EditCustomFieldTypesViewModel shows the stored name and description of a custom field type
 * and saves or deletes it.
 */
class EditCustomFieldTypesViewModel(savedInstanceState: Bundle?, customFieldTypeId: Long, private val navigator: CustomFieldTypesNavigator?) : BaseViewModel<CustomFieldType>(savedInstanceState, customFieldTypeId, true) {

    val name = ObservableField<String>("")

    val description = ObservableField<String>("")

    var view: CustomFieldTypeFormView? = null
        set(value) {
            field = value
            value?.setSaveEnabled(isNameEmpty)
        }
    /**
     * editView is kept apart from the form view and is only used by onCancelClick; if it is never
     * set, cancel does nothing.
     */
    private var editView: EditCustomFieldTypeView? = null

    override fun onModelLoaded() {
        // The name is set before the save state is refreshed so the check reads the loaded value.
        // A null model leaves the name null, and the "" fallback treats that as empty.
        name.set(model?.name)
        view?.setSaveEnabled((name.get() ?: "").trim().isEmpty())
        description.set(model?.description)
    }

    /**
     * The navigator closes right after delete is called without waiting for it. With a null model
     * only the close happens.
     */
    fun deleteCustomFieldType() {
        model?.delete()
        navigator?.close()
    }

    fun editorActionListener(): TextView.OnEditorActionListener {
        // Done triggers save and consumes the event whatever save returns; any other action
        // returns false.
        return TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                save()
                return@OnEditorActionListener true
            }
            false
        }
    }

    fun getTextWatcher(): TextWatcher {
        return object : TextWatcherAdapter() {
            override fun onTextChanged(text: String) {
                view?.setSaveEnabled(text.isBlank())
            }
        }
    }

    val isNameEmpty: Boolean
        get() = name.get()?.isBlank() != false

    /**
     * Unlike the add form, the name and description are stored as typed, without trimming. With a
     * null model this still returns true, but nothing is saved and the navigator never closes.
     */
    fun save(): Boolean {
        val name = name.get() ?: ""
        val description = description.get() ?: ""

        if (name.isBlank()) {
            return false
        }

        model?.name = name
        model?.description = description
        model?.save(object : BaseMeisterModel.SaveCallback {
            override fun onSaved() {
                navigator?.close()
            }
        })

        return true
    }

    fun onCancelClick(view: View) {
        editView?.close()
    }

    fun setEditView(editView: EditCustomFieldTypeView?) {
        this.editView = editView
    }
}
