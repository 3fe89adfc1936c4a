package com.quadaro.meistertask.view.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a row without data binding; there is nothing to bind.
 */
class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
