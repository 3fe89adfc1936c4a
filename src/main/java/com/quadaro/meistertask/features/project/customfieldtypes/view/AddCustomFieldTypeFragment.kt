/*
 * The add screen of custom field types. createViewModel builds an AddCustomFieldTypesViewModel for
 * the project id in the arguments, keeps it and registers itself as its form view. The view model
 * reports through setSaveEnabled whether the name is empty; the fragment stores the flag and
 * invalidates the options menu, so onCreateOptionsMenu inflates the menu again and applies the
 * flag to the save item. Selecting that item hands over to the view model's save.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddCustomFieldTypesViewModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * Adds a custom field type to a project; the save action saves it.
 */
class AddCustomFieldTypeFragment : CustomFieldTypesFragment(), CustomFieldTypeFormView {

    private var addViewModel: AddCustomFieldTypesViewModel? = null
    /**
     * Starts false, so the save item stays disabled until the view model reports a name that is
     * not empty.
     */
    private var saveEnabled = false

    override val layoutId: Int = R.layout.fragment_add_custom_field_types

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*> {
        // createViewModel runs from the base class's onCreateView, so the menu is requested here;
        // without it the menu callbacks below would not run.
        setHasOptionsMenu(true)
        return AddCustomFieldTypesViewModel(savedInstanceState, modelId, navigator).also {
            addViewModel = it
            it.view = this
        }
    }

    override fun setSaveEnabled(nameEmpty: Boolean) {
        saveEnabled = !nameEmpty
        // Without an attached activity the flag is only stored and takes effect at the next menu
        // creation.
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_menu, menu)
        menu.findItem(R.id.action_section_save)?.isEnabled = saveEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_section_save) {
            // With no view model yet, the selection is reported as not handled.
            return addViewModel?.save() ?: false
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newInstance(projectId: Long) = AddCustomFieldTypeFragment().apply {
            // modelId reads this project id back under the same key.
            arguments = bundleOf(KEY_ID to projectId)
        }
    }
}
