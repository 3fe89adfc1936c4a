/*
 * Lists a task's watchers and the project members who could watch it, and turns the list's taps
 * into subscription changes on the task's shared detail view model. The view model comes from the
 * builder passed in the navigation arguments. Existing subscriptions go to the adapter in
 * onCreate, and the member list follows on every start. The adapter reports taps back through the
 * WatchersCallback methods, which hand them to the view model.
 */
package com.quadaro.meistertask.features.task.watching.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.screens.task.watching.adapter.WatchersCallback
import com.quadaro.meistertask.screens.task.watching.adapter.WatchingAdapter
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import androidx.recyclerview.widget.RecyclerView

class WatchingFragment : BaseViewModelFragment<TaskDetailViewModel>(), WatchersCallback {

    /**
     * Navigation arguments; only the view model builder is read from them.
     */
    private val fragmentArgs by navArgs<WatchingFragmentArgs>()

    /**
     * Built once with this fragment as its callback, so it lives across view re-creation.
     */
    private val adapter: WatchingAdapter = WatchingAdapter(this)

    init {
        isSharedViewModel = true
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_watchers, container, false)

    /**
     * Subscriptions are passed once here, before any view exists; member data only arrives later,
     * from onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.updateSubscriptions(viewModel.subscriptions)
    }

    override fun createViewModel(savedInstanceState: Bundle?): TaskDetailViewModel = fragmentArgs.viewModelBuilder.build()

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the member list is refreshed each time the screen comes back.
        viewModel.loadMembers(false) { members, userId ->
            // The current user is not listed among the watchable members
            val filteredMembers = members.toMutableList()
            // Only the first member whose remoteId equals userId is removed; for members with ids
            // 1 and 2 and userId 2, only member 1 is left.
            filteredMembers.firstOrNull { it.remoteId == userId }?.let {
                filteredMembers.remove(it)
            }
            // The comparison with true makes a missing task or role count as no admin rights; both
            // ADMIN and MEMBER role types enable it.
            val canAdminTask = viewModel.task?.roleType?.isType(Role.Type.ADMIN, Role.Type.MEMBER) == true

            adapter.updateMembers(filteredMembers, canAdminTask)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableToolbarBackButton()
        setToolbarTitleRes(R.string.task_watching)
        setupRecyclerView()
    }

    /*
    Watcher Callback implementations
     */
    override fun removeSubscription(taskSubscription: TaskSubscription?) {
        if (taskSubscription != null) {
            viewModel.deleteSubscription(taskSubscription)
        }
    }

    /**
     * Returns the subscription the view model creates, so the adapter can keep it for a later
     * removal.
     */
    override fun subscribe(person: Person): TaskSubscription = viewModel.addSubscription(person)
}
