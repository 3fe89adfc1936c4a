/*
 * Shows a fixed list of settings rows in a RecyclerView. The list is submitted once in init, so
 * the adapter is filled as soon as it is built. Each row is inflated through data binding and
 * bound to its SettingsItem. Clicks go to itemClickListener, which the owner assigns after
 * construction. editMode only affects rows whose id is R.id.settings_subscription; those rows are
 * drawn disabled.
 */
package com.quadaro.meistertask.features.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.view.ViewAnimationUtils
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.SettingsItemBinding2 as SettingsItemBinding

class SettingsAdapter : ListAdapter<SettingsItem, SettingsAdapter.SettingsViewHolder>(SettingsDiffCallback()) {

    /**
     * The default does nothing. The listener is read at click time, so assigning a new one also
     * covers rows that are already bound.
     */
    var itemClickListener: ((SettingsItem) -> Unit) = {}
    /**
     * Read only in onBindViewHolder, so a change shows only on rows that are bound again
     * afterwards.
     */
    var editMode = false

    // Default list of items
    private val items = listOf(
            SettingsItem(2131231146, 2131952308, R.id.settings_plan),
            SettingsItem(2131231159, 2131952238, R.id.settings_notifications),
            SettingsItem(2131231157, 2131952572, R.id.settings_theme),
            SettingsItem(2131231158, 2131952060, R.id.settings_about)
    )

    init {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val settingsBinding: SettingsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), 2131558494, parent, false)
        return SettingsViewHolder(settingsBinding)
    }

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        if (getItem(position).id == R.id.settings_subscription && editMode) {
            holder.setDisabledState()
        }
    }

    inner class SettingsViewHolder(private val binding: SettingsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(settingsItem: SettingsItem) {
            binding.settingsModel = settingsItem

            binding.run {
                // Hands the binding the row's own context before pending bindings are executed.
                context = root.context
                executePendingBindings()

                itemView.setOnClickListener {
                    itemClickListener.invoke(settingsItem)
                }
            }
        }

        fun setDisabledState() {
            ViewAnimationUtils.setViewEnabled(binding.root, false)
        }
    }

    class SettingsDiffCallback : DiffUtil.ItemCallback<SettingsItem>() {
        /**
         * Rows are matched by icon alone, so two entries sharing an icon would count as the same
         * item.
         */
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem.icon == newItem.icon

        /**
         * Data class equality compares icon, title and id.
         */
        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
    }
}
