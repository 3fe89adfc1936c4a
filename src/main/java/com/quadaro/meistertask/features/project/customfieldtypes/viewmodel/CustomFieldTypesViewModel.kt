/*
 * Hosts the custom field type screens in one fragment slot and acts as their navigator.
 * currentFragment tracks which list, add or edit fragment is shown and starts as the list. The
 * open methods replace it with a new fragment wired back to this navigator and then signal a
 * property change. Back-stack changes report the new top fragment through onTopFragmentChanged,
 * which keeps currentFragment and the action bar title in step. close pops one back-stack entry,
 * or finishes the activity when nothing is left to return to.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.customfieldtypes.view.AddCustomFieldTypeFragment
import com.quadaro.meistertask.features.project.customfieldtypes.view.CustomFieldTypesFragment
import com.quadaro.meistertask.features.project.customfieldtypes.view.EditCustomFieldTypeFragment
import com.quadaro.meistertask.features.project.customfieldtypes.view.ListCustomFieldTypesFragment
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.FragmentViewModel

/**
 * CustomFieldTypesViewModel for handling correct navigation between custom field type fragments
 */
class CustomFieldTypesViewModel(private val activity: AppCompatActivity, savedInstanceState: Bundle?, projectId: Long) : FragmentViewModel<Project>(savedInstanceState, projectId), CustomFieldTypesNavigator {

    private var currentFragment: CustomFieldTypesFragment? = null

    /**
     * The list is the first screen, so the fragment is created and given this navigator during
     * construction.
     */
    init {
        currentFragment = ListCustomFieldTypesFragment.newInstance(modelId)
        currentFragment?.setNavigator(this)
    }

    override val hostActivity: AppCompatActivity get() = activity

    override fun getFragmentToShow(): Fragment? {
        return currentFragment
    }

    override fun getFragmentManager(): FragmentManager {
        return activity.supportFragmentManager
    }

    override fun getTitle(): String {
        // The title follows the type of the current fragment; a null fragment falls through to the
        // list title.
        return when (currentFragment) {
            is ListCustomFieldTypesFragment -> activity.getString(R.string.custom_fields_title_list)
            is AddCustomFieldTypeFragment -> activity.getString(R.string.custom_fields_title_add)
            is EditCustomFieldTypeFragment -> activity.getString(R.string.custom_fields_title_edit)
            else -> activity.getString(R.string.custom_fields_title_list)
        }
    }

    override fun hasHomeButton(): Boolean {
        return true
    }

    override fun isAddToBackStack(): Boolean {
        return true
    }

    /**
     * @return true if currently the list is shown, false otherwise
     */
    fun isListShown(): Boolean {
        return currentFragment is ListCustomFieldTypesFragment
    }

    /**
     * Fragments that are not CustomFieldTypesFragment, and null, are ignored, so currentFragment
     * keeps its last value.
     */
    override fun onTopFragmentChanged(fragment: Fragment?) {
        when (fragment) {
            is CustomFieldTypesFragment -> {
                currentFragment = fragment
                // Update the action bar title for the fragment now on top
                activity.supportActionBar?.setTitle(getTitle())
            }
        }
    }

    override fun openAddCustomFieldType(projectId: Long) {
        // -1 is treated as no id, and the call then changes nothing.
        if (projectId != -1L) {
            currentFragment = AddCustomFieldTypeFragment.newInstance(projectId)
            currentFragment?.setNavigator(this)
            // In data binding, 0 means all properties changed, so bound observers re-read this
            // view model's state, including the fragment to show.
            notifyPropertyChanged(0)
        }
    }

    override fun openEditCustomFieldType(customFieldTypeId: Long) {
        if (customFieldTypeId != -1L) {
            currentFragment = EditCustomFieldTypeFragment.newInstance(customFieldTypeId)
            currentFragment?.setNavigator(this)
            notifyPropertyChanged(0)
        }
    }

    override fun close() {
        // With two entries, for example the list and then the add form, popping returns to the
        // list. With one entry or none, the activity is closed instead.
        if (getFragmentManager().backStackEntryCount > 1) {
            getFragmentManager().popBackStack()
        } else {
            activity.finish()
        }
    }
}
