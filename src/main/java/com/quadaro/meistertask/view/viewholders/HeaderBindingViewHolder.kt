package com.quadaro.meistertask.view.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.databinding.TaskAdapterBinding

/**
 * Holds a task row. mAdapterTaskBinding is the same binding, under the name some adapters use.
 */
class HeaderBindingViewHolder(val binding: TaskAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
    val mAdapterTaskBinding: TaskAdapterBinding
        get() = binding
}
