/*
 * View model that exposes a show-add-button flag fixed at construction and, when clicked, starts
 * AddMemberActivity for the held project's remoteId using the supplied Context.
 */
package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quadaro.meistertask.features.project.info.addmember.view.AddMemberActivity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class ProjectEditAddMemberViewModel(
    bundle: Bundle?,
    private val mProject: Project,
    private val mContext: Context,
    private val showAddButton: Boolean
) : BaseViewModel<BaseMeisterModel>(bundle) {
    fun shouldShowAddButton(): Boolean {
        return showAddButton
    }

    /**
     * The clicked View is ignored, so every click opens the same screen for mProject.
     */
    fun onClick(v: View) {
        AddMemberActivity.start(mContext, mProject.remoteId)
    }
}
