/*
 * Lists a project's labels as rows that can be toggled, or a single placeholder row when there are
 * none. Each bind creates a FilterTagViewModel that calls back into onTagSelected. onTagSelected
 * flips the label's id in selectedTagIds, notifies TagListener and rebinds that row. setTags
 * replaces the labels and drops selected ids that no longer match any label.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.FilterTagBinding
import com.quadaro.shared.model.Label
import kotlin.math.max

class FilterTagAdapter(
    private val callback: TagListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FilterTagViewModel.FilterTagCallback {

    private var selectedTagIds: ArrayList<Long> = arrayListOf()
    private var tags: ArrayList<Label> = arrayListOf()

    init {
        // Item ids are label remote ids, or 0 for the placeholder row.
        setHasStableIds(true)
    }

    fun setSelectedTagIds(selectedTagIds: ArrayList<Long>) {
        this.selectedTagIds = selectedTagIds
    }

    fun setTags(newTags: List<Label>) {
        this.tags = ArrayList(newTags)
        val tagIds = tags.map { it.remoteId }
        // Example: selected [5, 9] with new labels [5, 7] leaves [5], and the listener is not told
        // about the dropped 9.
        selectedTagIds.removeAll { it !in tagIds }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // At least one row, so an empty label list still shows the placeholder.
        return max(1, tags.size)
    }

    override fun getItemId(position: Int): Long {
        return if (tags.size == 0) {
            0
        } else {
            tags[position].remoteId
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (tags.size == 0) {
            return TYPE_PLACEHOLDER_VIEW_HOLDER
        }
        return TYPE_TAG_VIEW_HOLDER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {
            val binding = holder.binding
            val tag = tags[position]
            // A fresh view model per bind carries the current selection state, and
            // executePendingBindings applies it at once instead of on the next frame.
            val filterTagViewModel = FilterTagViewModel(tag, isTagSelected(tag), this)
            binding.viewModel = filterTagViewModel
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_PLACEHOLDER_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.empty, parent, false)
                return PlaceholderViewHolder(view)
            }
            else ->
                return TagViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_tag, parent, false))
        }
    }

    /**
     * Toggles the label: a selected id is removed and reported through onTagRemoved, otherwise it
     * is added and reported through onTagAdded.
     */
    override fun onTagSelected(tag: Label) {
        if (isTagSelected(tag)) {
            selectedTagIds.remove(tag.remoteId)
            callback.onTagRemoved(tag)
        } else {
            selectedTagIds.add(tag.remoteId)
            callback.onTagAdded(tag)
        }
        // Rebinding this row makes it show the toggled state.
        notifyItemChanged(tags.indexOf(tag))
    }

    private fun isTagSelected(tag: Label): Boolean {
        return selectedTagIds.contains(tag.remoteId)
    }

    inner class TagViewHolder(val binding: FilterTagBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private val TYPE_PLACEHOLDER_VIEW_HOLDER = 0
        private val TYPE_TAG_VIEW_HOLDER = 1
    }

    interface TagListener {
        fun onTagAdded(tag: Label)
        fun onTagRemoved(tag: Label)
    }
}
