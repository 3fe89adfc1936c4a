/*
 * Rows are the members, and a row is checked when some subscription's personID equals the member's
 * remoteId. updateSubscriptions and updateMembers replace their state and rebind every row. A
 * checkbox change first updates the local subscription list and then tells the callback. A new
 * subscription is the one subscribe returns and is stored. A removal passes on the subscription
 * found, which may be null.
 */
package com.quadaro.meistertask.screens.task.watching.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.TaskItemBaseBinding
import com.quadaro.meistertask.ui.list.person.viewmodel.PersonItemViewModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.TaskSubscription

/**
 * Lists the project members with a checkbox each; a checked box means the member watches the
 * task. Only a member who may administer the task sees the checkboxes.
 */
class WatchingAdapter(private val callback: WatchersCallback) : RecyclerView.Adapter<WatchingAdapter.ViewHolder>() {

    /**
     * A local copy that the checkbox handler also changes, so rows rebound later show the new
     * state before any update arrives.
     */
    private val subscriptions = mutableListOf<TaskSubscription>()
    private var members: List<Person> = emptyList()
    private var canAdminTask = false

    fun updateSubscriptions(subscriptions: List<TaskSubscription>) {
        this.subscriptions.clear()
        this.subscriptions.addAll(subscriptions)
        notifyDataSetChanged()
    }

    fun updateMembers(members: List<Person>, canAdminTask: Boolean) {
        this.members = members
        this.canAdminTask = canAdminTask
        notifyDataSetChanged()
    }

    /**
     * Returns the first match, or null when the member has no subscription.
     */
    private fun subscriptionOf(person: Person): TaskSubscription? =
        subscriptions.firstOrNull { it.personID == person.remoteId }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_watcher, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The lambda looks up the subscription again when clicked, not at bind time, so it sees
        // changes made since the row was bound.
        val person = members[position]
        holder.binding.setTaskItemViewModel(
            PersonItemViewModel(person, subscriptionOf(person) != null, canAdminTask) { _, checked ->
                if (checked) {
                    // Checking a member who already has a subscription calls nothing.
                    if (subscriptionOf(person) == null) subscriptions.add(callback.subscribe(person))
                } else {
                    // May be null; remove(null) changes nothing and the callback then gets null.
                    val subscription = subscriptionOf(person)
                    subscriptions.remove(subscription)
                    callback.removeSubscription(subscription)
                }
            }
        )
        // Applies the new model at once, so a recycled row never shows the previous member's
        // values.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: TaskItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
