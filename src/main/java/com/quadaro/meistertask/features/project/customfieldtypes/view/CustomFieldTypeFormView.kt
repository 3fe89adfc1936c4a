package com.quadaro.meistertask.features.project.customfieldtypes.view

/**
 * The screen of a custom field type form; its view model switches the save action. The view
 * models pass whether the name is empty, so save is enabled only for a false value.
 */
interface CustomFieldTypeFormView {
    fun setSaveEnabled(nameEmpty: Boolean)
}
