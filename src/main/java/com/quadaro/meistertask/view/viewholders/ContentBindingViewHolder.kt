package com.quadaro.meistertask.view.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.databinding.IconAdapterBinding

/**
 * Holds an icon row.
 */
class ContentBindingViewHolder(@JvmField val binding: IconAdapterBinding) : RecyclerView.ViewHolder(binding.root)
