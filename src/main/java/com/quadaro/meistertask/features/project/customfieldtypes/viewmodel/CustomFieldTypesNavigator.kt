/*
 * Navigation contract that the custom field type screens call to open the add or edit form, or to
 * close the current screen.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel

interface CustomFieldTypesNavigator {
    fun openAddCustomFieldType(projectId: Long)
    fun openEditCustomFieldType(customFieldTypeId: Long)
    fun close()
}
