/*
 * Shows an EmptyStateData as a RecyclerView row: the companion inflates adapter_empty_state
 * through data binding, and bind pushes the data into it.
 */
package com.quadaro.meistertask.view.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.EmptyStateBindingBase
import com.quadaro.meistertask.model.EmptyStateData

class EmptyStateViewHolder(private val binding: EmptyStateBindingBase) : RecyclerView.ViewHolder(binding.root) {

    companion object FACTORY {
        /**
         * Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup) = EmptyStateViewHolder(
            DataBindingUtil.inflate<EmptyStateBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.adapter_empty_state, parent, false
            )
        )
    }

    /**
     * executePendingBindings applies the new value at once, so the row is measured with its
     * current data and not one frame late.
     */
    fun bind(emptyState: EmptyStateData) {
        binding.emptyState = emptyState
        binding.executePendingBindings()
    }
}
