/*
 * Drives a RecyclerView list of user notifications through one NotificationAdapter that is created
 * with the view model and handed out by createAdapter. On construction it subscribes to changes of
 * the UserNotification table, and onDestroy removes the subscription. Every onStart fetches
 * notifications, and both a successful fetch and any table change call registerDataListener on
 * that same adapter. A click opens the task or project the notification targets, then marks the
 * notification as not new and saves it.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationAdapter
import com.quadaro.meistertask.features.project.detail.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.UserNotification
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel
import app.util.ModelChangeNotifier
import app.util.UserNotificationsManager

class UserNotificationListViewModel(savedInstanceState: Bundle?, private val mActivity: Activity) : RecyclerViewViewModel<BaseMeisterModel>(savedInstanceState), NotificationAdapter.OnNotificationClickListener,
    ModelChangeNotifier.TableChangeListener {

    /**
     * A single instance is kept so that the fetch and table callbacks refresh the adapter the
     * RecyclerView actually shows.
     */
    private val adapter: NotificationAdapter = NotificationAdapter(this, mActivity)

    init {
        Meistertask.getModelChangeNotificationCenter().addTableListener(this, UserNotification::class.java)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(mActivity.applicationContext)

    override fun onDestroy() {
        Meistertask.getModelChangeNotificationCenter().removeTableListener(this, UserNotification::class.java)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // This runs on each start, not only the first; a failed fetch leaves the list as it is.
        UserNotificationsManager.fetchUserNotifications(mActivity, object : UserNotificationsManager.UserNotificationsCallback {

            override fun onSuccess() {
                adapter.registerDataListener()
            }

            override fun onFailure() {
            }
        })
    }

    override fun onTableInserted(clazz: Class<*>, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        // The inserted, updated and deleted id sets are ignored, so any change to the table
        // reloads the whole list.
        adapter.registerDataListener()
    }

    override fun createAdapter(recyclerView: RecyclerView): RecyclerView.Adapter<*> = adapter

    override fun onNotificationClick(notification: UserNotification?) {
        notification?.let {
            // Other target types open nothing, and a project target opens only when its project is
            // non-null.
            when (it.targetType) {
                "Task" -> openTask(it.taskToken)
                "Project" -> it.project?.let { project -> openProject(project) }
            }
            // The notification is marked as read and saved whether or not anything was opened.
            it.isNew = false
            it.save()
        }
    }

    private fun openTask(taskToken: String) {
        val intent = TaskDetailActivity.createIntent(mActivity, taskToken)
        mActivity.startActivity(intent)
    }

    private fun openProject(forProject: Project) {
        ProjectDetailActivity.start(mActivity, forProject)
    }
}
