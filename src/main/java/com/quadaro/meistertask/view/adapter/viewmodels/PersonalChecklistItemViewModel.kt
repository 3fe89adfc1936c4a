/*
 * Binds one personal checklist item to an editable row. Text edits are held in pendingName and
 * written to the model only when focus leaves, the keyboard's Done action fires, or onSaveClicked
 * runs. All listeners are built once in init and handed to the view through getters. When clItem
 * is an AddPersonalChecklistItem, focus loss and long clicks do nothing, and a save first stamps
 * timestamps and a sequence. Checkbox changes are saved at once, but only when the user pressed
 * the button.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import app.util.DateHelper
import com.quadaro.meistertask.view.drag.PersonalChecklistItemListener
import com.quadaro.shared.model.AddPersonalChecklistItem
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

class PersonalChecklistItemViewModel(inState: Bundle?, clItem: PersonalChecklistItem, isNewItem: Boolean, itemLongClickListener: PersonalChecklistItemListener) :
    BaseViewModel<PersonalChecklistItem>(inState) {

    private val checklistItem: PersonalChecklistItem
    private val newItem: Boolean
    private val itemLongClickListener: PersonalChecklistItemListener

    private var pendingName: String? = null

    private val textWatcher: TextWatcher
    private val focusChangeListener: View.OnFocusChangeListener
    private val longClickListener: View.OnLongClickListener
    private val editorActionListener: TextView.OnEditorActionListener
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener


    init {
        // With isNewItem set, clItem is not edited: a fresh entity is created, and clItem is only
        // used for the type check below.
        checklistItem = if (isNewItem) {
            BaseMeisterModel.createEntity(PersonalChecklistItem::class.java)
        } else {
            clItem
        }
        // This depends on clItem's runtime type, not on the isNewItem argument, and it controls
        // the save-time defaults, long clicks and saving on focus loss.
        newItem = clItem is AddPersonalChecklistItem
        this.itemLongClickListener = itemLongClickListener

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Typing back to the stored name clears pendingName, so losing focus afterwards
                // does not trigger a save.
                pendingName = if (editable.toString() != getName()) {
                    // Check if the text has changed
                    editable.toString()
                } else {
                    // If we are now on the same text it doesn't matter
                    null
                }
            }
        }

        // A new item is never saved here, only through Done or the save button.
        focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && pendingName != null) {
                // We lost focus and need to save the checklist item
                if (!newItem) saveChecklistItem()
            }
        }

        // The click is consumed (true) only when it reached the listener; otherwise false lets the
        // view handle it.
        longClickListener = View.OnLongClickListener { v ->
            if (!v.hasFocus() && !newItem) {
                // Only do something on long click if we don't have focus
                this@PersonalChecklistItemViewModel.itemLongClickListener.onChecklistItemSelected(this@PersonalChecklistItemViewModel.checklistItem)
                return@OnLongClickListener true
            }
            false
        }

        // Returning false leaves the action unconsumed, so TextView's own handling of it still
        // runs.
        editorActionListener = TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveChecklistItem()
            }
            false
        }

        // Checking isPressed keeps setChecked calls made while binding from writing to the model.
        checkedChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, b ->
            // Only change the model if the user toggled the checkbox
            if (compoundButton.isPressed) {
                this@PersonalChecklistItemViewModel.checklistItem.isCompleted = b
                this@PersonalChecklistItemViewModel.checklistItem.save()
            }
        }
    }

    /**
     * For example, a pendingName of "  " trims to empty, so nothing is saved and property 84 is
     * notified so the bound view can refresh, while "Milk" becomes the name and is saved.
     */
    private fun saveChecklistItem() {
        if (pendingName == null || pendingName!!.trim().isEmpty()) {
            // Empty input: notify the bound property instead of saving
            notifyPropertyChanged(84)
        } else {
            if (newItem) {
                // Before we save we need to fill in some additional info
                checklistItem.createdAt = DateHelper.nowMillis()
                checklistItem.updatedAt = DateHelper.nowMillis()
                checklistItem.sequence = PersonalChecklistItem.getSequenceForNextChecklistItem()
            }

            checklistItem.name = pendingName
            checklistItem.save()
        }
    }

    fun getCheckedChangeListener(): CompoundButton.OnCheckedChangeListener = checkedChangeListener

    val isCompleted: Boolean
        get() = checklistItem.isCompleted

    val isNewItem: Boolean
        get() = newItem

    /**
     * A null name becomes "", and the text watcher compares typed text against this value.
     */
    fun getName(): String = checklistItem.name ?: ""

    fun getTextWatcher(): TextWatcher = textWatcher

    fun getFocusChangeListener(): View.OnFocusChangeListener = focusChangeListener

    fun getLongClickListener(): View.OnLongClickListener = longClickListener

    fun getEditorActionListener(): TextView.OnEditorActionListener = editorActionListener

    /**
     * Takes the clicked View so it can be bound as a click handler, and uses the same save path as
     * Done, including the blank-name check.
     */
    fun onSaveClicked(view: View) {
        saveChecklistItem()
    }
}
