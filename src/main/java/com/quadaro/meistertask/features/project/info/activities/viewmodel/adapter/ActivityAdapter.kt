/*
 * RecyclerView adapter that lists a project's activities and always ends with one
 * loading-indicator row. loadActivities queries the project's activities and passes the result to
 * setActivities, which replaces the list and rebinds every row. Each activity row gets a new view
 * model at bind time, with this adapter as its like-click listener. The edit-rights flag is set
 * once at construction, and the loading row binds to the shared loadingState, which
 * getLoadingState exposes.
 */
package com.quadaro.meistertask.features.project.info.activities.viewmodel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.LoadingBinding
import com.quadaro.meistertask.databinding.TaskDetailAdapterActivityBinding
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel
import com.quadaro.meistertask.view.viewholders.BindingViewHolder
import com.quadaro.meistertask.view.viewholders.ContentViewHolder
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import timber.log.Timber

/**
 * Shows a list of activities
 */
class ActivityAdapter(private val context: Context, private val projectId: Long) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    TaskDetailAdapterActivityViewModel.LikeClickListener {

    companion object

    // Data
    private val activities = mutableListOf<Activity>()
    /**
     * The loading row's binding observes this object, so changing its value updates that row
     * without a rebind.
     */
    private val loadingState = ObservableBoolean(false)

    // If current user has edit rights
    private var hasEditRights = false

    /**
     * Runs once at construction. If no project matches projectId, hasEditRights stays false, and
     * later role changes are not picked up.
     */
    init {
        val project = BaseMeisterModel.findModelWithId(Project::class.java, projectId)
        project?.let {
            this.hasEditRights = it.isCurrentUserRole(Role.Type.ADMIN, Role.Type.MEMBER)
        }
    }

    /**
     * Only toggles the vote on the row's model; this method notifies no adapter change.
     */
    override fun onLikeClicked(sender: View, activityModel: ActivityModel) {
        activityModel.toggleVote()
        Timber.d("Reload Project Activities from onVoteButtonClick")
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list have
     * no effect here. notifyDataSetChanged rebinds all rows, including the loading row.
     */
    fun setActivities(activities: List<Activity>) {
        this.activities.clear()
        this.activities.addAll(activities)

        Timber.d("Reload Project Activities from setActivities")
        notifyDataSetChanged()
    }

    fun getLoadingState(): ObservableBoolean {
        return loadingState
    }

    /**
     * The query result reaches the adapter only through the callback, which hands it to
     * setActivities.
     */
    fun loadActivities() {
        Project.loadProjectActivities(projectId, object : QueryTransaction.QueryResultListCallback<Activity> {
            override fun onListQueryResult(transaction: QueryTransaction<*>?, tResult: MutableList<Activity>) {
                setActivities(tResult)
            }
        })
    }

    /**
     * Never below 1: with no activities, only the loading row is shown.
     */
    override fun getItemCount(): Int {
        return activities.size + 1 // + 1 for loading indicator
    }

    /**
     * The last position is the loading row. For example, with 3 activities itemCount is 4,
     * position 3 gets -22, and positions 0–2 get 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> -22 // has a loading indicator -> return unique number as view type to identify later
            else -> 1
        }
    }

    /**
     * Activity rows only occupy positions below activities.size, so activities[position] stays in
     * range.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingViewHolder) {
            val vm = TaskDetailAdapterActivityViewModel(
                null,
                ActivityModel(context, activities[position]),
                context,
                this,
                null,
                true
            )
            vm.setVisible(hasEditRights)
            val binding = holder.mBinding
            binding.setViewModel(vm)
            binding.executePendingBindings()
        } else if (holder is ContentViewHolder) {
            holder.binding.setLoadingState(this.loadingState)
            holder.binding.executePendingBindings()
        }
    }

    /**
     * The -22 here must match getItemViewType. Any other view type inflates the activity row
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -22 -> ContentViewHolder(
                DataBindingUtil.inflate<LoadingBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.adapter_loading_indicator,
                    parent,
                    false
                )
            )
            else -> BindingViewHolder(
                DataBindingUtil.inflate<TaskDetailAdapterActivityBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.adapter_task_detail_activity,
                    parent,
                    false
                )
            )
        }
    }
}
