/*
 * Wraps a RecurringIntervalView in an OK/Cancel dialog so the user can edit a RecurringEvent
 * passed in through the arguments. The view's visibilityLiveData enables or disables OK. On OK,
 * the view's edited event goes back to the target fragment under request code 22.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.recurringtasks.ui.intervals.RecurringIntervalView
import com.quadaro.shared.model.RecurringEvent

class RecurringEventDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(recurringEvent: RecurringEvent) = RecurringEventDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("recurringEvent", recurringEvent)
            }
        }
    }

    /**
     * Read lazily from the arguments, so it is null when the fragment was not created through
     * newInstance.
     */
    val recurringEvent by lazy { arguments?.getParcelable<RecurringEvent>("recurringEvent") }
    private lateinit var dialogView: RecurringIntervalView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // dialogView is only set in onCreateDialog, so this guard skips observing when no dialog
        // was built.
        if (this::dialogView.isInitialized) {
            dialogView.visibilityLiveData.observe(this, Observer { isValid ->
                (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.apply { isEnabled = isValid }
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is built fresh each time the dialog is created and starts from the argument
        // event.
        dialogView = RecurringIntervalView(requireContext(), recurringEvent = recurringEvent)

        val alertDialogBuilder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogTheme))
            .setView(dialogView)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val result = Intent()
                // The result comes from the view's recurringEvent, not from the argument, so the
                // user's edits are what gets returned.
                result.putExtra("recurringEvent", dialogView.recurringEvent)
                targetFragment?.onActivityResult(22, Activity.RESULT_OK, result)
                dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)

        return alertDialogBuilder.create()
    }
}
