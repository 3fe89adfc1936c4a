package com.quadaro.meistertask.features.project.customfieldtypes.view

/**
 * The edit screen of a custom field type, closed by its view model.
 */
interface EditCustomFieldTypeView {
    fun close()
}
