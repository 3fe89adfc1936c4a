package com.quadaro.meistertask.util

import androidx.recyclerview.widget.RecyclerView

/**
 * A decoration that adds no space and draws nothing.
 */
class BlankItemDecoration : RecyclerView.ItemDecoration()
