/*
 * Keeps a per-person list of work intervals for one task, loaded from the local SQLite database on
 * the IO dispatcher and exposed as LiveData together with a derived isEmpty flag. The view model
 * registers as a WorkInterval table listener when it is built and unregisters in onCleared. Table
 * changes trigger a reload, either straight away on deletes or after checking whether the inserted
 * or updated ids match the task. Each load queries the task's intervals, then the distinct persons
 * who logged them, wraps each person in a PersonWorkIntervalModel and sorts the list. A static
 * helper styles the start/stop timer button.
 */
package com.quadaro.meistertask.features.task.timetracking.viewmodel

import android.content.res.ColorStateList
import androidx.arch.core.util.Function
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.util.ModelChangeNotifier
import com.google.android.material.button.MaterialButton
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.PersonWorkIntervalModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Person_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.model.WorkInterval_Table
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeTrackingOverviewViewModel(task: Task?) : BaseViewModel2<Task>(), ModelChangeNotifier.TableChangeListener, ModelChangeNotifier.RecordChangeListener {

  var task: Task? = task

  private val personIntervals = MutableLiveData<List<PersonWorkIntervalModel>>()

  /**
   * Recomputed on every posted list, so it has no value until the first load posts.
   */
  val isEmpty: LiveData<Boolean> = Transformations.map(personIntervals, IsEmptyMapper)

  init {
    loadWorkIntervals()
    Meistertask.modelChangeNotificationCenter.addTableListener(this, WorkInterval::class.java)
  }

  fun getPersonIntervals(): LiveData<List<PersonWorkIntervalModel>> {
    return personIntervals
  }

  fun hasActiveWorkInterval(): Boolean {
    // True only when a current user id exists, the task is non-null and an active interval is
    // returned for that user; a null at any step gives false.
    return Person.getCurrentUserId()?.let { task?.getActiveWorkInterval(it) } != null
  }

  fun refreshTimerButton() {
    // Asks data-binding observers to re-read activeTimeInterval; nothing is recomputed here.
    notifyPropertyChanged(BR.activeTimeInterval)
  }

  override fun onCleared() {
    super.onCleared()
    // Mirrors the registration in init, so table change callbacks stop reaching a cleared view
    // model.
    Meistertask.modelChangeNotificationCenter.removeTableListener(this, WorkInterval::class.java)
  }

  override fun onTableInserted(
    tableClass: Class<*>?,
    idsInserted: Set<Long>,
    idsUpdated: Set<Long>,
    idsDeleted: Set<Long>
  ) {
    // Inserted and updated ids are checked the same way, so they are merged; the set drops
    // duplicates.
    val updatedIds = LinkedHashSet<Long>().apply {
      addAll(idsInserted)
      addAll(idsUpdated)
    }
    viewModelScope.launch(Dispatchers.IO) {
      // A deleted row can no longer be found by query, so any delete forces a reload without
      // checking the task.
      if (idsDeleted.isNotEmpty()) {
        loadWorkIntervals()
      } else {
        if (isReloadNeeded(updatedIds)) {
          loadWorkIntervals()
        }
      }
    }
  }

  override fun onUpdate(clazz: Class<Any>, id: Long) {
    super.onUpdate(clazz, id)
    // Only positive ids trigger a reload.
    if (id > 0) {
      loadWorkIntervals()
    }
  }

  private fun loadWorkIntervals() {
    viewModelScope.launch(Dispatchers.IO) {
      val taskIntervals: List<WorkInterval> =
        SQLite.select()
          .from(WorkInterval::class.java)
          .where(WorkInterval_Table.taskID_remoteId.eq(task?.remoteId))
          .queryList()
      val persons = loadPersons(taskIntervals)
      // postValue is used because this runs on an IO thread, not the main thread.
      personIntervals.postValue(buildPersonIntervalsFor(persons))
    }
  }

  private suspend fun loadPersons(taskIntervals: List<WorkInterval>) =
    withContext(Dispatchers.IO) {
      // distinct keeps one entry per person, so each person gets exactly one model even with many
      // intervals.
      val personRemoteIds = taskIntervals.map { it.personID }.distinct()
      SQLite.select()
        .from(Person::class.java)
        .where(Person_Table.remoteId.`in`(personRemoteIds))
        .queryList()
    }

  private fun buildPersonIntervalsFor(persons: List<Person>): List<PersonWorkIntervalModel> {
    val results: MutableList<PersonWorkIntervalModel> = ArrayList()
    for (person in persons) {
      // With a null task no models are built and an empty list is posted.
      task?.let {
        results.add(PersonWorkIntervalModel(person, it.remoteId))
      }
    }
    // Example: current user A with duration 5, B with 10, C with 3. A sorts first, then B and C
    // tie and are ordered by duration ascending, giving A, C, B.
    results.sortWith(
      DurationTieBreaker(
        CurrentUserFirstComparator(Person.getCurrentUserId())
      )
    )
    return results
  }

  class CurrentUserFirstComparator<T>(private val currentUserId: Long?) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      // Boolean compareTo puts false before true, so the current user sorts first; with a null
      // user id every item is "not current" and all items tie.
      val o1IsNotCurrentUser = currentUserId == null || (o1 as PersonWorkIntervalModel).person.remoteId != currentUserId
      val o2IsNotCurrentUser = currentUserId == null || (o2 as PersonWorkIntervalModel).person.remoteId != currentUserId
      return o1IsNotCurrentUser.compareTo(o2IsNotCurrentUser)
    }
  }

  class DurationTieBreaker<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      val comparatorResult: Int = comparator.compare(o1, o2)
      // Duration is consulted only when the wrapped comparator reports a tie.
      return if (comparatorResult == 0) {
        (o1 as PersonWorkIntervalModel).getTotalDuration().compareTo((o2 as PersonWorkIntervalModel).getTotalDuration())
      } else {
        comparatorResult
      }
    }
  }

  /**
   * Only reload if there is any workinterval of that task.
   *
   * @param remoteIds The WorkInterval ids that hit our table
   * @return true if any of [remoteIds] is part of [task].
   */
  private suspend fun isReloadNeeded(remoteIds: Set<Long>?): Boolean {
    // A null id set never causes a reload.
    if (null == remoteIds) {
      return false
    }
    return withContext(Dispatchers.IO) {
      // Each id is matched against both the remoteId and internalID columns, and finding any
      // single row is enough to return true.
      SQLite.select().from(WorkInterval::class.java)
        .where(WorkInterval_Table.taskID_remoteId.`is`(task?.internalOrRemoteId))
        .and(WorkInterval_Table.remoteId.`in`(remoteIds))
        .or(WorkInterval_Table.internalID.`in`(remoteIds))
        .querySingle() != null
    }
  }

  private object IsEmptyMapper : Function<List<PersonWorkIntervalModel>, Boolean> {
    override fun apply(input: List<PersonWorkIntervalModel>): Boolean {
      return input.isEmpty()
    }
  }

  companion object {

    @JvmStatic
    fun styleButton(button: MaterialButton, isActive: Boolean) {
      // Active shows Stop with a critical tint and stroke; inactive shows Start on a neutral
      // background with a neutral stroke.
      if (isActive) {
        button.setText(R.string.Stop)
        button.backgroundTintList = ColorStateList.valueOf(
          ContextCompat.getColor(
            button.context,
            R.color.critical_100
          )
        )
        button.setTextColor(ContextCompat.getColor(button.context, R.color.neutral_0))
        button.setStrokeColorResource(R.color.critical_100)
      } else {
        button.setText(R.string.Start)
        button.backgroundTintList = ColorStateList.valueOf(
          ContextCompat.getColor(
            button.context,
            R.color.neutral_0
          )
        )
        button.setTextColor(ContextCompat.getColor(button.context, R.color.neutral_100))
        button.setStrokeColorResource(R.color.neutral_20)
      }
    }
  }
}
