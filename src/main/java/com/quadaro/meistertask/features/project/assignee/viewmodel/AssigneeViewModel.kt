/*
 * Lists a project's members as candidates to take over the tasks of a member who is leaving, then
 * moves those tasks and removes that member from the project. Once the base class reports the
 * project loaded, loadMembers builds the sorted candidate list inside a coroutine and hands it to
 * the adapter on the main thread. The adapter calls back into this class when a person is picked
 * and when it needs the view built by createView. Picking a person runs an asynchronous DBFlow
 * query for the leaving member's tasks in this project and reassigns or unassigns each one. It
 * saves them in one batch, starts the member removal and closes the screen.
 */
package com.quadaro.meistertask.features.project.assignee.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.PendingChangesManager
import app.util.ProjectUtil
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.PersonItemBinding2
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.view.people.PersonListAdapter
import com.quadaro.meistertask.view.people.PersonListAdapter.FooterViewFactory
import com.quadaro.meistertask.view.people.PersonListAdapter.SelectionListener
import com.quadaro.meistertask.view.people.PersonSelectionDefaults
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The ViewModel to wrap a [RecyclerView], to select the [Person] who takes over the tasks of a project member.
 */
class AssigneeViewModel(state: Bundle?, private val activity: AppCompatActivity, projectId: Long, private val personId: Long) :
    RecyclerViewViewModel<Project>(state, projectId, true),
    SelectionListener,
    FooterViewFactory {

    /**
     * This view model is both the adapter's selection listener and its view factory; createAdapter
     * returns this same instance, and loadMembers fills it.
     */
    private val adapter = PersonListAdapter(this, this)

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Model Loading
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Load the members of the [Project] except the given person, sorted by name,
     * with the unassigned entry on top, into the adapter.
     */
    private fun loadMembers() {
        launch {
            // Example: members Carl, anna and Ben, with personId equal to Carl's remoteId, become
            // [anna, Ben] sorted ignoring case, then [Unassigned, anna, Ben]. A null model leaves
            // newMembers null.
            val newMembers = model?.members
                ?.filter { it.remoteId != personId }
                ?.distinct()
                ?.sortedWith(DisplayNameComparator())
                ?.let { ArrayList(it) }
            newMembers?.add(0, Person.getUnassignedUser(hostActivity.resources.getString(R.string.unassigned)))

            withContext(Dispatchers.Main) {
                // The adapter is only updated on the main thread.
                adapter.setPersonsWithSelection(newMembers, -1L)
            }
        }
    }

    class DisplayNameComparator : Comparator<Person> {
        /**
         * Both display names are lowercased with the default locale, so the order ignores case,
         * e.g. "bob" sorts before "Carol".
         */
        override fun compare(o1: Person, o2: Person) =
            compareValues(o1.getDisplayName().lowercase(Locale.getDefault()), o2.getDisplayName().lowercase(Locale.getDefault()))
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // RecyclerViewViewModel
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onModelLoaded() {
        super.onModelLoaded()
        // The member list is built only after this point, because it reads model.members, which
        // needs the loaded project.
        loadMembers()
    }

    override val hostActivity: AppCompatActivity
        get() = activity

    override fun createLayoutManager(): RecyclerView.LayoutManager? =
        LinearLayoutManager(hostActivity.baseContext)

    override fun hasHomeButton(): Boolean =
        true

    override fun createAdapter(recyclerView: RecyclerView?): RecyclerView.Adapter<*>? =
        adapter

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // SelectionListener
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onPersonSelected(person: Person?) {
        // A null selection is ignored and nothing is reassigned.
        if (person == null) {
            return
        }

        // the Person to assign, or null to unassign
        val personToAssign = if (person.remoteId == Person.UNASSIGNED_PERSON_ID) null else person

        // Reassign tasks associated with the current project / person to the selected person.
        val subquery = SQLite
            .select(Property<Task>(Task::class.java, NameAlias.rawBuilder("T.*").build()))
            .from(Task::class.java)
            .apply { `as`("T") }
            .join(Section::class.java, Join.JoinType.INNER)
            .apply { `as`("S") }
            .on(Section_Table.remoteId.withTable(NameAlias.of("S")).eq(Task_Table.sectionID_remoteId))
            .where(Section_Table.projectID_remoteId.eq(modelId))
            .apply { and(Task_Table.assigneeID_remoteId.eq(personId)) }
            .async()

        // The callback runs when the async query finishes. tResult holds the tasks that sit in a
        // section of this project and whose assignee id is personId.
        subquery.queryListResultCallback(object : QueryTransaction.QueryResultListCallback<Task> {
            override fun onListQueryResult(transaction: QueryTransaction<*>?, tResult: List<Task>) {
                // Changes are queued and saved together. With no matching tasks nothing is saved,
                // but the member removal below still runs.
                if (tResult.isNotEmpty()) {
                    val saveQueue = PendingChangesManager()
                    for (t in tResult) {
                        // When personToAssign is null because the unassigned entry was picked, the
                        // let is skipped and the run block unassigns the task.
                        personToAssign?.let { p -> t.assignTo(p, false) } ?: run {
                            t.unassign()
                        }
                        saveQueue.queueSave(t)
                    }
                    saveQueue.saveAll()
                }

                // Removal of the leaving member runs only when the project is loaded. The job is
                // tracked, and the dashboard opens only when the removal succeeds.
                val leaving = BaseMeisterModel.findModelWithId(Person::class.java, personId)
                model?.let {
                    // The removal is also skipped when the leaving person cannot be found locally.
                    leaving ?: return@let
                    addJob(
                        ProjectUtil.removeMemberFromProject(leaving, it) { success ->
                            if (success) {
                                DashboardActivity.start(hostActivity)
                            }
                        }
                    )
                }
                // The screen closes right after the removal is started, without waiting for it to
                // finish; the dashboard opens later from the callback, and only on success.
                hostActivity.finish()
            }
        })
        // The query runs only when execute is called, after the result callback has been attached.
        subquery.execute()
    }

    /**
     * Deselection follows the shared PersonSelectionDefaults rule.
     */
    override fun shouldDeselect(person: Person?) = PersonSelectionDefaults.shouldDeselect(this, person)

    override fun createView(parent: ViewGroup?): View {
        val itemBinding = DataBindingUtil.inflate<PersonItemBinding2>(LayoutInflater.from(parent?.context), R.layout.adapter_assignee_remove_header, parent, false)
        itemBinding?.setLifecycleOwner(hostActivity)

        // Get Person to display
        val person = BaseMeisterModel.findModelWithId(Person::class.java, personId)
        // The leaving person's display name is inserted into the remove_member_button text; if the
        // person is not found locally, null is passed as the argument.
        itemBinding?.setUserName(hostActivity.getString(R.string.remove_member_button, person?.displayName))
        itemBinding?.person = person

        return itemBinding.root
    }
}
