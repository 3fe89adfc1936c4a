/*
 * Abstract binding for a project edit add-member row that carries a ProjectEditAddMemberViewModel.
 * The concrete binding implements setProjectEditAddMemberViewModel to store, observe and apply it.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditAddMemberViewModel;

public abstract class ProjectEditAddMemberBaseBinding extends ViewDataBinding {
    // variables
    protected ProjectEditAddMemberViewModel projectEditAddMemberViewModel;

    protected ProjectEditAddMemberBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProjectEditAddMemberViewModel(ProjectEditAddMemberViewModel projectEditAddMemberViewModel);
}
