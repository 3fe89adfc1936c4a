/*
 * Creator function for the ViewModelFactory wrapper; it builds a fresh TaskDetailViewModel on each
 * invocation and holds no state.
 */
package com.quadaro.meistertask.features.task.detail.ui

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.shared.mvvm.base.BaseViewModel2

class TaskDetailViewModelFactory : () -> BaseViewModel2<*> {
    override fun invoke(): BaseViewModel2<*> {
        return TaskDetailViewModel()
    }
}
