/*
 * Supplies the three filter pages (assignees, labels and due-date ranges), each a RecyclerView
 * already present in the pager's container. Each page is backed by an adapter that reports
 * selections to the callback passed in. Construction immediately starts queries for the project's
 * members and labels, and their results fill the assignee and tag adapters; reloadData runs the
 * same queries again. restoreFilter pushes a saved selection into the three adapters.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.quadaro.meistertask.R
import com.quadaro.meistertask.duedate.mapping.TaskFilter.DueDateRange
import com.quadaro.meistertask.view.people.PersonListAdapter
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

/**
 * Pager apater for the filter sections
 */
class FilterPagerAdapter(
    val context: Context,
    private val projectId: Long,
    assigneeCallback: PersonListAdapter.SelectionListener,
    tagCallback: FilterTagAdapter.TagListener,
    dueDateCallback: DueDateAdapter.DueDateListener
) : PagerAdapter() {

    private val assigneeAdapter = PersonListAdapter(assigneeCallback)
    private val tagAdapter = FilterTagAdapter(tagCallback)
    private val dueDateAdapter = DueDateAdapter(dueDateCallback)

    init {
        loadData()
    }

    private fun loadData() {
        Project.getMembers(
            projectId,
            object : QueryTransaction.QueryResultListCallback<Person> {
                override fun onListQueryResult(transaction: QueryTransaction<*>?, tResult: List<Person>) {
                    // Members are ordered by display name, ignoring case. The unassigned
                    // placeholder is then inserted at index 0, so it always heads the list.
                    val persons: MutableList<Person> = tResult.sortedWith(PersonNameComparator()).toMutableList()
                    persons.add(0, Person.getUnassignedUser(context.resources.getString(R.string.person_unassigned)))
                    assigneeAdapter.setPersons(persons)
                }
            }
        )
        Label.getLabelsOfProject(
            projectId,
            object : QueryTransaction.QueryResultListCallback<Label> {
                override fun onListQueryResult(transaction: QueryTransaction<*>?, labels: List<Label>) {
                    tagAdapter.setTags(labels)
                }
            }
        )
    }

    /**
     * Reload the data in the adapters
     */
    fun reloadData() {
        loadData()
    }

    /**
     * An identity check is enough because instantiateItem returns the page view itself as its key
     * object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Pages are left in place, since they belong to the container's own layout and are never added
     * here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
    }

    /**
     * Looks up the page's RecyclerView rather than inflating one, then attaches its adapter, so
     * each page id must already exist inside the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        when (position) {
            0 -> {
                val recyclerView: RecyclerView = container.findViewById(R.id.filter_assignees)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = assigneeAdapter
                return recyclerView
            }

            1 -> {
                val filterTag: RecyclerView = container.findViewById(R.id.filter_tag)
                filterTag.layoutManager = LinearLayoutManager(context)
                filterTag.adapter = tagAdapter
                return filterTag
            }

            2 -> {
                val dueDate: RecyclerView = container.findViewById(R.id.due_date)
                dueDate.layoutManager = LinearLayoutManager(context)
                dueDate.adapter = dueDateAdapter
                return dueDate
            }
        }

        // Any position outside 0 to 2 gets the assignee list back.
        return container.findViewById<View>(R.id.filter_assignees)
    }

    override fun getCount(): Int {
        // Must match the three positions instantiateItem handles.
        return 3
    }

    /**
     * Only the non-null or non-empty parts of the selection are applied; the other adapters keep
     * whatever they already hold.
     */
    fun restoreFilter(selectedPersonId: Long?, selectedTagIds: List<Long>?, selectedDueDate: DueDateRange?) {
        selectedPersonId?.run {
            assigneeAdapter.setSelectedId(this)
            assigneeAdapter.notifyDataSetChanged()
        }

        if (selectedTagIds?.isNotEmpty() == true) {
            // Copied because FilterTagAdapter keeps and mutates the list it receives, which would
            // otherwise be the fragment's own list.
            tagAdapter.setSelectedTagIds(ArrayList(selectedTagIds))
            tagAdapter.notifyDataSetChanged()
        }

        selectedDueDate?.run {
            dueDateAdapter.setSelectedDueDate(this)
            dueDateAdapter.notifyDataSetChanged()
        }
    }
}
