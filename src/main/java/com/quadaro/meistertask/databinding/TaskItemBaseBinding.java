/*
 * Abstract binding for a task item layout whose variable is typed PersonItemViewModel. The field
 * is protected, and subclasses implement setTaskItemViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ui.list.person.viewmodel.PersonItemViewModel;

public abstract class TaskItemBaseBinding extends ViewDataBinding {
    // variables
    protected PersonItemViewModel taskItemViewModel;

    protected TaskItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTaskItemViewModel(PersonItemViewModel taskItemViewModel);
}
