/*
 * Wraps one custom field type for a data-bound row and forwards clicks to the navigator.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.adapter

import android.view.View
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesNavigator
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class CustomFieldTypeViewModel(
    private val customFieldType: CustomFieldType?,
    private val showDivider: Boolean,
    private val callback: CustomFieldTypesNavigator?
) : BaseViewModel<BaseMeisterModel>() {

    val name: String?
        get() = customFieldType?.name

    fun shouldShowDivider(): Boolean {
        return showDivider
    }

    fun onItemClick(view: View) {
        // A null type or a null remoteId sends -1; with no callback the click does nothing.
        callback?.openEditCustomFieldType(customFieldType?.remoteId ?: -1L)
    }
}
