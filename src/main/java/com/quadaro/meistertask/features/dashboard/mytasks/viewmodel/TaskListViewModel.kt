package com.quadaro.meistertask.features.dashboard.mytasks.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.mytasks.provider.MyTasksDataProvider
import com.quadaro.meistertask.util.OneTimeValue
import com.quadaro.meistertask.view.drag.ListItemBase
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import kotlinx.coroutines.launch

/**
 * My tasks list: the rows come from [MyTasksDataProvider]; clicks are handed to the fragment as
 * one-time events (sort dialog, checklist item menu, open task).
 */
class TaskListViewModel(bundle: Bundle?) : BaseViewModel2<Task>(bundle) {

    private val dataProvider = MyTasksDataProvider(Meistertask.appContext)

    val items: LiveData<List<Any>> = dataProvider.getItems()

    val sortDialogEvent = MutableLiveData<OneTimeValue<Pair<Array<CharSequence>, Int>>>()
    val checklistItemMenuEvent = MutableLiveData<OneTimeValue<PersonalChecklistItem>>()
    val openTaskEvent = MutableLiveData<OneTimeValue<Task>>()

    var isCompletedVisible = false
        private set

    // Read by the list binding: the list shows once rows are loaded, the placeholder texts before.
    val customTitle: String? = null
    val subtitleText: String? = null
    val customViewPlaceholderVisibility: LiveData<Boolean> = Transformations.map(items) { it.isNotEmpty() }

    fun refresh() {
        viewModelScope.launch { dataProvider.loadContent() }
    }

    fun setIncludeCompleted(include: Boolean) {
        isCompletedVisible = include
        viewModelScope.launch { dataProvider.setIncludeCompleted(include) }
    }

    fun onSortTypeSelected(sortTypeId: Int) {
        viewModelScope.launch { dataProvider.setSortType(sortTypeId) }
    }

    fun removeChecklistItem(item: PersonalChecklistItem) {
        item.delete()
        refresh()
    }

    fun onTaskSelected(task: Task) {
        openTaskEvent.value = OneTimeValue(task)
    }

    /** A click on the sticky sort header opens the sort choice. */
    fun onListItemSelected(listItem: ListItemBase) {
        val options = dataProvider.createSortOptions()
        sortDialogEvent.value = OneTimeValue(Pair(options.options, options.selectedIndex))
    }

    fun onChecklistItemSelected(item: PersonalChecklistItem) {
        checklistItemMenuEvent.value = OneTimeValue(item)
    }
}
