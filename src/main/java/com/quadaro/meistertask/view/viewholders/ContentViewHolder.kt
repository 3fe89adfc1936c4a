/*
 * Holds a LoadingBinding and its root view as a RecyclerView row.
 */
package com.quadaro.meistertask.view.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.databinding.LoadingBinding

class ContentViewHolder(val binding: LoadingBinding) : RecyclerView.ViewHolder(binding.root)
