/*
 * Holds any data binding together with its root view for reuse in a RecyclerView.
 */
package com.quadaro.meistertask.view.viewholders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder2(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
