/*
 * Lets grid cells report either a chosen template or a request to add an own image.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import com.quadaro.shared.model.ProjectImageTemplate

interface IconSelectionCallback {
    fun onIconSelected(icon: ProjectImageTemplate)

    fun onAddIconClicked()
}
