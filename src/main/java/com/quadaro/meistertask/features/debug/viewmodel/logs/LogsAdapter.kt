/*
 * Shows log lines in a RecyclerView, one TextView row per string inflated from adapter_logs.
 * setLogs swaps in a new list and redraws every row, and onBindViewHolder then reads each row's
 * text by position from that list.
 */
package com.quadaro.meistertask.features.debug.viewmodel.logs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R

class LogsAdapter : RecyclerView.Adapter<LogsAdapter.LogViewHolder>() {
    private var logs: List<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_logs, parent, false)
        return LogViewHolder(view)
    }

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        holder.textView.text = logs[position]
    }

    override fun getItemCount(): Int = logs.size

    /**
     * Keeps the caller's list itself, not a copy, and refreshes all rows because no per-item
     * change is worked out.
     */
    fun setLogs(logs: List<String>) {
        this.logs = logs
        notifyDataSetChanged()
    }

    inner class LogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast needs adapter_logs to have a TextView as its root view, otherwise creating a
         * holder throws.
         */
        val textView: TextView = itemView as TextView
    }
}
