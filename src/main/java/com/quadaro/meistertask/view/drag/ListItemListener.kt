package com.quadaro.meistertask.view.drag

interface ListItemListener {
    fun onListItemSelected(listItem: ListItemBase)
}
