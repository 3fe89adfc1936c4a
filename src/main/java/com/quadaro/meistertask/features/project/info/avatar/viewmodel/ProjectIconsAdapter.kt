/*
 * Feeds the icon grid with one cell per ProjectImageTemplate, followed by one extra "add icon"
 * cell. Templates load asynchronously when the adapter is constructed, and until they arrive the
 * list is empty, so only the add cell shows. View type 0 marks template cells and 1 the add cell.
 * This split drives holder creation, binding, and the span sizes the layout manager gets through
 * isIconItem.
 */
package com.quadaro.meistertask.features.project.info.avatar.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AddProjectIconBinding
import com.quadaro.meistertask.databinding.ProjectIconBinding
import com.quadaro.shared.model.ProjectImageTemplate

class ProjectIconsAdapter(private val callback: IconSelectionCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var templates: List<ProjectImageTemplate> = listOf()

    init {
        loadTemplates()
    }

    private fun loadTemplates() {
        // The callback replaces the whole list and refreshes every row.
        ProjectImageTemplate.getAll {
            templates = it
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // The +1 is the add cell. With 3 templates there are 4 items: positions 0 to 2 are icons
        // and 3 is the add cell.
        return templates.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < templates.size) return 0 else 1
    }

    /**
     * Used by the grid's span lookup to give icons one column and the add cell the full width.
     */
    fun isIconItem(position: Int): Boolean = getItemViewType(position) == 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProjectIconViewHolder) {
            // View type 0 is only given to positions below templates.size, so this index is in
            // range.
            holder.binding.setViewModel(ProjectIconViewModel(templates[position], true, callback))
            holder.binding.executePendingBindings()
        } else if (holder is AddIconViewHolder) {
            holder.binding.setModel(AddProjectIconViewModel(callback))
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.adapter_project_icon, parent, false
            ) as ProjectIconBinding
            return ProjectIconViewHolder(itemBinding)
        } else {
            val itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.adapter_project_icon_add, parent, false
            ) as AddProjectIconBinding
            return AddIconViewHolder(itemBinding)
        }
    }

    class ProjectIconViewHolder(val binding: ProjectIconBinding) : RecyclerView.ViewHolder(binding.root)

    class AddIconViewHolder(val binding: AddProjectIconBinding) : RecyclerView.ViewHolder(binding.root)
}
