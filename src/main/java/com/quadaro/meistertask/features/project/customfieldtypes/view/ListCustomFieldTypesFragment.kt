/*
 * The list screen of a project's custom field types: createViewModel hands the context, saved
 * state, project id and navigator to ListCustomFieldTypesViewModel, and the base fragment binds it
 * to the list layout. The screen has no options menu of its own.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.ListCustomFieldTypesViewModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * The custom field types of a project.
 */
class ListCustomFieldTypesFragment : CustomFieldTypesFragment() {

    override val layoutId: Int = R.layout.fragment_list_custom_field_types

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*> =
        ListCustomFieldTypesViewModel(context, savedInstanceState, modelId, navigator)

    companion object {
        @JvmStatic
        fun newInstance(projectId: Long) = ListCustomFieldTypesFragment().apply {
            // modelId reads this project id back.
            arguments = bundleOf(KEY_ID to projectId)
        }
    }
}
