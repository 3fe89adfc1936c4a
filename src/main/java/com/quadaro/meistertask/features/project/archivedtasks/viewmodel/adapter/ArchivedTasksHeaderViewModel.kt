/*
 * Wraps one fixed week title so a header row's binding can read it through getTitle.
 */
package com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class ArchivedTasksHeaderViewModel(private val mTitle: String) : BaseViewModel<BaseMeisterModel>() {

    override fun getTitle(): String = mTitle
}
