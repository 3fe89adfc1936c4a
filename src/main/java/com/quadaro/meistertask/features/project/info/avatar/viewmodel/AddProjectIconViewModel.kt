/*
 * Backs the trailing "add icon" grid cell. A click is only forwarded to the callback, which in
 * ProjectIconsViewModel opens the file picker.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.view.View
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class AddProjectIconViewModel(private val callback: IconSelectionCallback) : BaseViewModel<BaseMeisterModel>() {
    fun onClick(view: View) {
        callback.onAddIconClicked()
    }
}
