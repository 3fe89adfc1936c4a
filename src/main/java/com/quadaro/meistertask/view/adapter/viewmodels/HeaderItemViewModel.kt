/*
 * Forwards popup menu clicks for a header item to an optional callback: a null item returns false;
 * any other item is passed to menuClickListener when one is set and reported as handled.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.BaseObservable
import com.quadaro.meistertask.model.HeaderItem

class HeaderItemViewModel(savedInstanceState: Bundle?, val headerItem: HeaderItem?) : BaseObservable(), PopupMenu.OnMenuItemClickListener {

    var menuItemId: Int? = null
    var menuClickListener: ((MenuItem) -> Unit)? = null

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item ?: return false

        menuClickListener?.invoke(item)
        return true
    }
}
