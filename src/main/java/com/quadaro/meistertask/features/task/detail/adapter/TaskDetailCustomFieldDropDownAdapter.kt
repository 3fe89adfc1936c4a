/*
 * Backs a drop-down of custom field options in which each row has a title and a checkbox. The
 * checkbox shows whether the row's name equals the name selected at construction. A tap on the row
 * or on the checkbox is mapped back to a DropdownItem by the row's title text and reported to the
 * listener as a selection or as a clearing.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quadaro.meistertask.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.quadaro.meistertask.util.toolbar.toStringable
import com.quadaro.shared.model.DropdownItem

class TaskDetailCustomFieldDropDownAdapter(context: Context, layout: Int = R.layout.item_task_detail_dropdown, listOfDropDownItems: List<DropdownItem>,
                                           private val selectedItemName: String?) : ArrayAdapter<TaskDetailCustomFieldDropDownAdapter.DropDownItemStringable>(context,
    layout,
    R.id.title,
    listOfDropDownItems.toStringable()), View.OnClickListener {

    /**
     * Used to map titles back to items and indices, and read by adapter position in getView.
     */
    private val items: List<DropdownItem> = listOfDropDownItems
    private var listener: DropDownSelectionListener? = null

    /**
     * Listener to receive item selected
     */
    interface DropDownSelectionListener {
        fun onItemSelected(dropDownItem: DropdownItem?, position: Int)
        fun onSelectionCleared()
    }

    // Shows the item name as its text in the adapter.
    class DropDownItemStringable : DropdownItem() {
        override fun toString(): String = name ?: super.toString()
    }

    fun setListener(listener: DropDownSelectionListener?) {
        this.listener = listener
    }

    /**
     * Returns the first item whose name equals the text, so duplicate names all resolve to the
     * first one; no match gives null.
     */
    private fun findItemNamed(name: String?): DropdownItem? = items.firstOrNull { it.name == name }
    /**
     * Gives -1 when no item has that name.
     */
    private fun indexOfItemNamed(name: String?): Int = items.indexOf(findItemNamed(name))

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        view.setOnClickListener(this)

        val checkbox = view.findViewById<MaterialCheckBox>(R.id.checkbox)
        checkbox?.setOnClickListener(this)
        // Recomputed on every bind from the fixed selectedItemName, so a recycled view never keeps
        // the check state of its previous row.
        checkbox?.isChecked = selectedItemName == items[position].name
        return view
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.itemRoot -> {
                val checkBox = view?.findViewById<MaterialCheckBox>(R.id.checkbox)
                val itemText = (view?.findViewById<TextView>(R.id.title))?.text?.toString()
                // A tap on the row toggles the box here, while a tap on the box has already
                // toggled it, which is why the checkbox branch only reads the state.
                checkBox?.toggle()
                if (checkBox?.isChecked == true) {
                    listener?.onItemSelected(findItemNamed(itemText), this.indexOfItemNamed(itemText))
                } else {
                    listener?.onSelectionCleared()
                }
            }
            R.id.checkbox -> {
                val checkBox = (view as? MaterialCheckBox)
                // The title is found through the checkbox's parent, so the checkbox must share a
                // parent view with the title.
                val itemText = (view?.parent as? View)?.findViewById<TextView>(R.id.title)?.text?.toString()
                if (checkBox?.isChecked == true) {
                    listener?.onItemSelected(findItemNamed(itemText), this.indexOfItemNamed(itemText))
                } else {
                    listener?.onSelectionCleared()
                }
            }
        }
    }
}
