package com.quadaro.meistertask.ui.list.person.viewmodel

import android.view.View
import android.widget.CompoundButton
import androidx.databinding.BaseObservable
import com.quadaro.shared.model.Person

/**
 * One person row with a checkbox: the checkbox shows whether the person is chosen, and a click on
 * it reports the new state.
 */
class PersonItemViewModel(
    val person: Person,
    private var checked: Boolean,
    private val checkBoxVisible: Boolean,
    private val onCheckedChanged: (PersonItemViewModel, Boolean) -> Unit
) : BaseObservable() {

    fun getName(): String? = person.displayName

    fun isChecked(): Boolean = checked

    fun isCheckBoxVisible(): Boolean = checkBoxVisible

    fun onCheckBoxClicked(view: View) {
        checked = (view as? CompoundButton)?.isChecked ?: !checked
        onCheckedChanged(this, checked)
    }
}
