/*
 * Item view model for one template cell. It exposes the template's url to the "url" binding
 * adapter and passes a click, with that template, to the callback.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.view.View
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectImageTemplate
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class ProjectIconViewModel(
    private val icon: ProjectImageTemplate,
    selected: Boolean,
    private val callback: IconSelectionCallback
) : BaseViewModel<BaseMeisterModel>() {
    val iconUrl: String?
        get() = icon.url

    fun onClick(view: View) = callback.onIconSelected(icon)
}
