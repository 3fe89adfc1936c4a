package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.model.Task
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import androidx.arch.core.util.Function
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskDetailViewModel {
    class DisplayNameComparator : Comparator<Person> {
        override fun compare(first: Person, second: Person): Int {
            val firstName = first.displayName?.lowercase(Locale.getDefault())
            val secondName = second.displayName?.lowercase(Locale.getDefault())
            // compareValues puts people without a display name first. Lowercasing with the default
            // locale makes the order ignore case, but it depends on the device locale.
            return compareValues(firstName, secondName)
        }
    }

    private object IsEmptyListMapper : Function<MutableList<TaskDetailAdapter.AdapterRow>, Boolean> {
        override fun apply(input: MutableList<TaskDetailAdapter.AdapterRow>): Boolean {
            return input.isEmpty()
        }
    }

    private object EmptyListTransform : Function<MutableList<TaskDetailAdapter.AdapterRow>, Boolean> {
        override fun apply(input: MutableList<TaskDetailAdapter.AdapterRow>): Boolean {
            return input.isEmpty()
        }
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    private object NullableBooleanCombiner : (Boolean?, Boolean?) -> Boolean {
        override fun invoke(x: Boolean?, y: Boolean?): Boolean {
            // True only when y is true and x is not false: (null, true) and (true, true) give
            // true, while (false, true) and (true, null) give false.
            return (x == null && y == true) || (x == true && y == true)
        }
    }

    private object NotFalseNotTrueCombiner : (Boolean?, Boolean?) -> Boolean {
        override fun invoke(x: Boolean?, y: Boolean?): Boolean {
            // True when x is not false and y is not true, so (null, null) and (true, false) give
            // true, and (false, null) gives false.
            return (x != false && y != true)
        }
    }

    private class AttachmentsLoader constructor(private val onAttachmentsLoaded: (List<Attachment>) -> Unit) : QueryTransaction.QueryResultSingleCallback<Task> {
        override fun onSingleQueryResult(query: QueryTransaction<Task>, task: Task?) {
            // With a null task, onAttachmentsLoaded is never called.
            if (task != null) {
                task.getAttachments(object : QueryTransaction.QueryResultListCallback<Attachment> {
                    override fun onListQueryResult(query: QueryTransaction<Attachment>, tResult: MutableList<Attachment>) {
                        onAttachmentsLoaded(tResult)
                    }
                })
            }
        }
    }

    private inner class LoadTaskByTokenCoroutine(private val reload: Boolean) {
        fun run() {
            Task.getTask(taskToken, TaskLoadCallback())
        }

        private inner class TaskLoadCallback : QueryTransaction.QueryResultSingleCallback<Task> {
            override fun onSingleQueryResult(query: QueryTransaction<Task>, fetched: Task?) {
                // A fetched task replaces the current one when none is held or its remoteId
                // differs. A null result, or the same task, either reloads or clears the task with
                // initTask(null).
                if (fetched != null && task == null) {
                    initTask(fetched)
                } else if (fetched != null && fetched.remoteId != task?.remoteId) {
                    initTask(fetched)
                } else {
                    if (reload) {
                        reloadTask()
                    } else {
                        initTask(null)
                    }
                }
            }
        }
    }

    private class LoadSectionListCoroutine constructor(private val projectId: Long, private val callback: (List<Section>?) -> Unit) {
        suspend fun LoadSectionListCoroutine.run() {
            val sections = SQLite.select()
                    .from(Section::class.java)
                    .where(Section_Table.projectID_remoteId.`is`(projectId))
                    .apply {
                        and(Section_Table.status_.`is`(Section.SectionStatus.Active.value))
                        orderBy(Section_Table.sequence, true)
                    }
                    .queryList()

            // The callback always runs on the main thread, even when the query returns null.
            withContext(Dispatchers.Main) {
                callback(sections)
            }
        }
    }

    private class DeleteAttachmentCoroutine constructor(private val attachment: Attachment?) {
        fun run() {
            attachment?.delete()
        }
    }
}
