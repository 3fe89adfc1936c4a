/*
 * The edit screen of one custom field type. createViewModel builds an
 * EditCustomFieldTypesViewModel for the type id in the arguments and registers the fragment twice:
 * as form view, which switches the save item, and as edit view, through which the view model
 * closes the screen. setSaveEnabled stores the flag and invalidates the menu so
 * onCreateOptionsMenu applies it again. The save item returns the view model's save result, the
 * delete item calls deleteCustomFieldType, and close forwards to the navigator.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.EditCustomFieldTypesViewModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * Edits a custom field type; the save action saves it, delete deletes it, cancel closes the screen.
 */
class EditCustomFieldTypeFragment : CustomFieldTypesFragment(), CustomFieldTypeFormView, EditCustomFieldTypeView {

    private var editViewModel: EditCustomFieldTypesViewModel? = null
    /**
     * Starts false, so save stays disabled until the view model reports a name.
     */
    private var saveEnabled = false

    override val layoutId: Int = R.layout.fragment_edit_custom_field_types

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*> {
        setHasOptionsMenu(true)
        return EditCustomFieldTypesViewModel(savedInstanceState, modelId, navigator).also {
            editViewModel = it
            it.view = this
            it.setEditView(this)
        }
    }

    override fun setSaveEnabled(nameEmpty: Boolean) {
        saveEnabled = !nameEmpty
        // Without an attached activity the flag waits for the next menu creation.
        activity?.invalidateOptionsMenu()
    }

    override fun close() {
        // With no navigator set, closing does nothing.
        navigator?.close()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.custom_field_type_edit, menu)
        menu.findItem(R.id.action_section_save)?.isEnabled = saveEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_section_save) {
            return editViewModel?.save() ?: false
        }
        if (item.itemId == R.id.action_delete_custom_field_type) {
            editViewModel?.deleteCustomFieldType()
            // Reported as handled even when no view model exists.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newInstance(customFieldTypeId: Long) = EditCustomFieldTypeFragment().apply {
            // Here the stored id is the custom field type's, not the project's; modelId reads it
            // back.
            arguments = bundleOf(KEY_ID to customFieldTypeId)
        }
    }
}
