package com.quadaro.meistertask.view.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.databinding.AdapterViewModelBinding

/**
 * Holds a header row driven by a HeaderItemViewModel.
 */
class ItemBindingViewHolder(@JvmField val binding: AdapterViewModelBinding) : RecyclerView.ViewHolder(binding.root)
