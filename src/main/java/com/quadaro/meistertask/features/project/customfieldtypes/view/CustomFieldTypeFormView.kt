package com.quadaro.meistertask.features.project.customfieldtypes.view

/**
 * The screen of a custom field type form; its view model switches the save action.
 */
interface CustomFieldTypeFormView {
    fun setSaveEnabled(enabled: Boolean)
}
