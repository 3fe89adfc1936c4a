/*
 * Shows custom field types as data-bound RecyclerView rows. setItems swaps the list and redraws
 * everything. Each bind wraps the item in a fresh CustomFieldTypeViewModel with a divider flag and
 * the navigator that handles clicks. Recycled rows drop their model.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.CustomFieldTypeBinding
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesNavigator
import com.quadaro.shared.model.CustomFieldType

class CustomFieldTypeAdapter(private val listener: CustomFieldTypesNavigator?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so no rows appear until setItems is called.
     */
    private var items: List<CustomFieldType> = mutableListOf()

    init {
        setHasStableIds(false)
    }

    /**
     * Redraws every row because no per-item difference is computed.
     */
    fun setItems(newData: List<CustomFieldType>) {
        items = newData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * With three items, positions 0 and 1 get true for the divider and position 2 gets false.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CustomFieldTypeViewHolder) {
            val binding = holder.binding
            // Every item except the last one shows a divider
            binding.model = CustomFieldTypeViewModel(
                items[position],
                position < items.size - 1,
                listener
            )
            binding.executePendingBindings()
        }
    }

    /**
     * There is a single row layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<CustomFieldTypeBinding>(
            LayoutInflater.from(parent.context),
            R.layout.adapter_custom_field_type,
            parent,
            false
        )

        return CustomFieldTypeViewHolder(binding)
    }

    /**
     * Clearing the model stops an idle row from holding the old item and navigator until it is
     * bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is CustomFieldTypeViewHolder) {
            holder.binding.model = null
        }
    }

    inner class CustomFieldTypeViewHolder(val binding: CustomFieldTypeBinding) : RecyclerView.ViewHolder(binding.root)
}
