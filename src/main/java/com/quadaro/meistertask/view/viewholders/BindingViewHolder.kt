package com.quadaro.meistertask.view.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.databinding.TaskDetailAdapterActivityBinding

/**
 * Holds an activity row. mBinding is the same binding, under the name some adapters use.
 */
class BindingViewHolder(val binding: TaskDetailAdapterActivityBinding) : RecyclerView.ViewHolder(binding.root) {
    val mBinding: TaskDetailAdapterActivityBinding
        get() = binding
}
