/*
 * Shows an OK/Cancel dialog where the user picks when a recurring task falls due, and sends the
 * chosen value back to the target fragment under request code 22. The companion builds the
 * fragment from an optional starting value and reads the returned Intent. The bound view model
 * keeps the immediate and custom-days flags and the typed text, and recomputes validity after each
 * change. Once the activity exists, the fragment watches that validity to enable or disable the OK
 * button.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.util.KeyboardUtils
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.DueInDialogBinding

/**
 * A dialog that prompts the user to enter a `dueInValue`.
 * It can return a valid `dueInValue` if one of the three following cases succeeded:
 * 1. The user has chosen the immediate option what results in a `dueInValue` of `0`
 * 2. The user has a chosen the `In days` option and a number between `1` and `999` was given
 * 3. The user has checked nothing and simply saved.
 */
class DueInDialogFragment : DialogFragment() {

    companion object {
        /**
         * Arguments are only created for a non-null value, so a null start leaves the dialog with
         * nothing checked and an empty text field.
         */
        fun newInstance(dueIn: Int?) = DueInDialogFragment().apply {
            if (dueIn != null) {
                arguments = Bundle()
                arguments?.putInt("dueIn", dueIn)
            }
        }

        /**
         * Returns null for any other request code, for a cancelled result or for missing data, so
         * callers can ignore results that are not from this dialog.
         */
        fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): Int? {
            return if (requestCode == 22 && resultCode == Activity.RESULT_OK && data != null) {
                data.extras?.getInt("dueIn")
            } else {
                null
            }
        }
    }

    private lateinit var viewBinding: DueInDialogBinding

    private fun getDueInArgument() = arguments?.getInt("dueIn")

    /**
     * Sends 0 for immediate, 1 to 999 for custom days, and -1 when neither option is checked.
     */
    private fun confirm() {
        val result = Intent()
        result.putExtra("dueIn", viewBinding.viewModel?.getDueInValue())
        targetFragment?.onActivityResult(22, Activity.RESULT_OK, result)
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding is only set in onCreateDialog, so this guard skips observing when no dialog
        // was built.
        if (this::viewBinding.isInitialized) {
            // Validity has no value until the first change, so the OK button starts enabled and
            // only reacts after user input.
            viewBinding.viewModel?.getValidity()?.observe(this, Observer{ isValid ->
                val alertDialog: AlertDialog? = dialog as? AlertDialog
                alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.apply { isEnabled = isValid }
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(requireContext())
            .setPositiveButton(android.R.string.ok) { _, _ -> confirm() }
            .setNegativeButton(android.R.string.cancel, null)
        viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_recurring_due_date, null, false)
        // A missing argument gives null, and the view model treats null as nothing checked.
        viewBinding.viewModel = DueInViewModel(getDueInArgument())
        builder.setView(viewBinding.root)
        return builder.create()
    }

    /**
     * Data bound view model of the dialog
     */
    class DueInViewModel(private var dueIn: Int? = null) : BaseObservable() {

        private val validity = MutableLiveData<Boolean>()
        private val validityLive: LiveData<Boolean> = validity

        /**
         * The flags come from the start value: 0 means immediate, and any positive number means
         * custom days.
         */
        private var immediate = dueIn == 0
        private var customDays = (dueIn ?: 0) > 0
        /**
         * An immediate start fills the days field with "1" so switching to custom days begins with
         * a valid number; for example, 5 gives "5" and null gives "".
         */
        private var text = if (dueIn != null && dueIn == 0) "1" else dueIn?.toString() ?: ""

        fun getDueInValue(): Int? {
            return when {
                isImmediate() -> 0
                // Text that is not a number or is out of range, such as "1000" or "abc", gives
                // null, which makes validation fail.
                isCustomDays() -> text.toIntOrNull()?.let { if (it in 1..999) it else null }
                // -1 stands for neither option checked, which is also a valid result.
                !isImmediate() && !isCustomDays() -> -1
                else -> null
            }
        }

        fun getDueInRaw() = dueIn

        fun getDueInText() = text

        fun isCustomDays() = customDays

        fun isImmediate() = immediate

        fun getValidity(): LiveData<Boolean> = validityLive

        private fun validate(): Boolean {
            val dueInValue = getDueInValue()
            return when {
                customDays && dueInValue != null -> {
                    if (1 > dueInValue || 999 < dueInValue) {
                        validity.value = true
                        false
                    } else {
                        validity.value = true
                        true
                    }
                }
                immediate && dueInValue != null && dueInValue == 0 -> {
                    validity.value = true
                    true
                }
                !immediate && !customDays && dueInValue != null && dueInValue == -1 -> {
                    validity.value = true
                    true
                }
                else -> {
                    validity.value = false
                    false
                }
            }
        }

        /**
         * Runs validate after each full change notification, so setCustomDays refreshes validity
         * through this override.
         */
        override fun notifyChange() {
            super.notifyChange()
            validate()
        }

//region View interaction

        fun setFocused(focused: Boolean, view: View) {
            if (focused) {
                (view as? EditText)?.let { it.post(SelectTextRunnable(it)) }
                view.post(ShowKeyboardRunnable(view))
            } else {
                KeyboardUtils.hideKeyboard(view.context, view)
            }
        }

        fun setCustomDays(isChecked: Boolean) {
            if (isChecked) {
                // Clearing the other option first keeps the two flags mutually exclusive.
                // setImmediate(false) does not call back into this method, so there is no loop.
                setImmediate(false)
                this.dueIn = 1
            } else {
                this.dueIn = null
            }
            customDays = isChecked
            notifyChange()
        }

        /**
         * Calls validate directly rather than notifyChange, so bound views are not told to refresh
         * here.
         */
        fun setImmediate(isChecked: Boolean) {
            if (isChecked) {
                setCustomDays(false)
                this.dueIn = 0
            } else {
                this.dueIn = null
            }
            immediate = isChecked
            validate()
        }

        fun setDueInText(text: String) {
            // dueIn only changes for numbers from 1 to 999, but the raw text is always kept and
            // drives getDueInValue.
            text.toIntOrNull()?.let {
                if (it in 1..999) {
                    this.dueIn = it
                }
            }
            this.text = text
            // notifyPropertyChanged does not go through notifyChange, so validate has to be called
            // on the next line.
            notifyPropertyChanged(BR.dueInText)
            validate()
        }

        private class ShowKeyboardRunnable(val view: View) : Runnable {
            override fun run() {
                KeyboardUtils.showKeyboard(view.context, view)
            }
        }

        private class SelectTextRunnable(val text: EditText) : Runnable {
            override fun run() {
                text.isActivated = true
                text.isPressed = true
                text.requestFocus()
                // Moves the cursor to the end of the existing text.
                text.setSelection(text.text.length)
            }
        }

//endregion View interaction
    }
}
