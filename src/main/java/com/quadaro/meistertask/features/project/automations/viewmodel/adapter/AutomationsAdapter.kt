/*
 * RecyclerView adapter that binds each ObjectAction to a fresh row view model through the row
 * layout's binding. In add mode a row is disabled when its handler matches one in the existing
 * handler list, and every row's detail line is hidden; outside add mode no row is disabled.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AutomationRowBaseBinding
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ObjectAction.Handler

/**
 * Rows of automations. In add mode the rows are handler templates, and the handlers the section
 * already uses are shown disabled.
 */
class AutomationsAdapter(
    private val listener: AutomationRowViewModel.AutomationRowListener,
    private val isAddMode: Boolean
) : RecyclerView.Adapter<AutomationsAdapter.AutomationViewHolder>() {

    private var actions: List<ObjectAction> = emptyList()
    private var existingHandlers: List<Handler> = emptyList()

    /**
     * Replaces the whole list and rebinds every row; changes are not compared item by item.
     */
    fun setActions(actions: List<ObjectAction>) {
        this.actions = actions
        notifyDataSetChanged()
    }

    fun setExistingHandlers(handlers: List<Handler>) {
        existingHandlers = handlers
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = actions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutomationViewHolder {
        val binding = DataBindingUtil.inflate<AutomationRowBaseBinding>(
            LayoutInflater.from(parent.context), R.layout.adapter_automation, parent, false
        )
        return AutomationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AutomationViewHolder, position: Int) {
        val action = actions[position]
        // Matches by the Handler's value against the action's handler string.
        val used = isAddMode && existingHandlers.any { it.value == action.handler }
        holder.binding.setViewModel(AutomationRowViewModel(action, listener, used, isAddMode))
        // Binding at once rather than at the next frame keeps a recycled row from briefly showing
        // the previous action's content.
        holder.binding.executePendingBindings()
    }

    class AutomationViewHolder(val binding: AutomationRowBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
