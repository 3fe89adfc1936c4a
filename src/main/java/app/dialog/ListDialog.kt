/*
 * Shows a list inside an AlertDialog hosted by a DialogFragment, configured through a Serializable
 * builder. The builder's show() stores itself in the fragment arguments under "builder".
 * onCreateDialog reads it back, copies every option into the fragment's fields with applyBuilder,
 * and then builds the alert. One of three list modes is chosen: checkboxes that report the whole
 * checked array, single choice that closes after a tap, or plain items. Listeners are transient,
 * so whenever the builder goes through Java serialization they come back null.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.resources.StringResources
import app.core.util.Logger2

import java.io.Serializable

class ListDialog : DialogFragment() {

    /**
     * Attached to the neutral button; in multi-choice mode onCreateDialog replaces it with a
     * listener that reports the checked array.
     */
    private var positiveListener: DialogInterface.OnClickListener? = null

    private var listListener: DialogInterface.OnClickListener? = null

    /**
     * Receives the checked-state array when the neutral button is pressed in multi-choice mode.
     */
    private var selectionListener: ListCallback? = null

    private var items: Array<CharSequence>? = null

    private var titleRes: Int = 0

    private var positiveButtonRes: Int = 0

    private var title: String? = null

    private var positiveButtonText: String? = null

    private var multiChoice = false

    /**
     * The same array is handed to the alert and updated on each checkbox toggle, so it holds the
     * selection as shown on screen.
     */
    private var checkedItems: BooleanArray? = null

    /**
     * Index preselected in single-choice mode; -1 means none, which falls through to a plain list.
     */
    private var checkedItem = -1

    /**
     * For a retained instance the dismiss message is cleared first, so tearing down the view does
     * not send a dismiss for the dialog.
     */
    override fun onDestroyView() {
        val dialog = getDialog()
        if (dialog != null && retainInstance) {
            dialog.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails if the fragment was created without the "builder" argument that show() puts there.
        val builder = arguments!!.getSerializable("builder") as ListDialogBuilder
        applyBuilder(builder)

        val context = activity as Context
        val dialogBuilder = AlertDialog.Builder(context)
        // The title resource wins over the title string; with neither set, no title is shown.
        if (titleRes != 0) {
            dialogBuilder.setTitle(titleRes)
        } else if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title)
        }

        // multiChoice is checked first, so a checkedItem is ignored for checkbox lists; e.g.
        // multiChoice false and checkedItem 2 gives a single-choice list with the third row
        // selected.
        if (multiChoice) {
            dialogBuilder.setMultiChoiceItems(items, checkedItems) { _, which, isChecked ->
                if (checkedItems != null) {
                    checkedItems!![which] = isChecked
                }
            }
            // Replaces any positive listener taken from the builder.
            positiveListener = DialogInterface.OnClickListener { _, _ ->
                if (selectionListener != null) {
                    selectionListener!!.onSelection(checkedItems)
                }
            }
        } else if (checkedItem >= 0) {
            // Captured in a local so the click lambda uses the listener present when the dialog is
            // built.
            val listListener = listListener
            dialogBuilder.setSingleChoiceItems(items, checkedItem) { dialog, which ->
                listListener?.onClick(dialog, which)
                // Single-choice rows do not close the alert on their own, so the fragment
                // dismisses itself after forwarding the click.
                dismiss()
            }
        } else {
            dialogBuilder.setItems(items, listListener)
        }

        // The button label falls back from resource to text to the cancel string; a null listener
        // leaves the button only closing the dialog.
        if (positiveButtonRes != 0) {
            dialogBuilder.setNeutralButton(positiveButtonRes, positiveListener)
        } else if (!TextUtils.isEmpty(positiveButtonText)) {
            dialogBuilder.setNeutralButton(positiveButtonText, positiveListener)
        } else {
            dialogBuilder.setNeutralButton(StringResources.action_cancel, positiveListener)
        }

        dialogBuilder.setCancelable(isCancelable())

        val dialog = dialogBuilder.create()
        dialog.setOnShowListener(ListDialogTypefaceListener(dialog))
        return dialog
    }

    /**
     * A null builder leaves all fields at their defaults.
     */
    private fun applyBuilder(builder: ListDialogBuilder?) {
        if (builder != null) {
            titleRes = builder.titleRes
            positiveButtonRes = builder.positiveButtonRes
            title = builder.title
            items = builder.items
            positiveButtonText = builder.positiveButtonText
            setCancelable(builder.isCancelable)
            multiChoice = builder.multiChoice
            checkedItems = builder.checkedItems
            checkedItem = builder.checkedItem
            positiveListener = builder.positiveListener
            listListener = builder.listListener
            selectionListener = builder.selectionListener
        }
    }

    /**
     * Fluent options holder whose setters return this; it travels to the fragment inside the
     * arguments bundle.
     */
    class ListDialogBuilder : Serializable {

        // Listeners are not serialized with the builder
        @Transient
        var positiveListener: DialogInterface.OnClickListener? = null
            private set

        @Transient
        var selectionListener: ListCallback? = null
            private set

        @Transient
        var listListener: DialogInterface.OnClickListener? = null
            private set

        var items: Array<CharSequence>? = null
            private set

        var titleRes = 0
            private set

        var positiveButtonRes: Int = 0
            private set

        var title: String? = null
            private set

        var positiveButtonText: String? = null
            private set

        var multiChoice: Boolean = false
            private set

        var checkedItems: BooleanArray? = null
            private set

        var isCancelable = true
            private set

        var checkedItem = -1
            private set

        fun setPositiveButtonRes(positiveButtonRes: Int): ListDialogBuilder {
            this.positiveButtonRes = positiveButtonRes
            return this
        }

        fun setCheckedItem(checkedItem: Int): ListDialogBuilder {
            this.checkedItem = checkedItem
            return this
        }

        fun setTitleRes(titleRes: Int): ListDialogBuilder {
            this.titleRes = titleRes
            return this
        }

        fun setTitle(title: String): ListDialogBuilder {
            this.title = title
            return this
        }

        fun setItems(items: Array<CharSequence>): ListDialogBuilder {
            this.items = items
            return this
        }

        fun setListListener(listClickListener: DialogInterface.OnClickListener): ListDialogBuilder {
            this.listListener = listClickListener
            return this
        }

        fun setCancelable(cancelable: Boolean): ListDialogBuilder {
            this.isCancelable = cancelable
            return this
        }

        /**
         * Does nothing once the manager has saved its state, since committing a fragment then
         * would fail; any other exception is logged instead of thrown.
         */
        fun show(manager: FragmentManager, tag: String) {
            try {
                if (manager.isStateSaved()) {
                    return
                }

                val dialog = ListDialog()
                val bundle = Bundle()
                bundle.putSerializable("builder", this)
                dialog.setArguments(bundle)
                dialog.show(manager, tag)
            } catch (e: Exception) {
                Logger2.log("Error opening ListDialog ${e.message}")
            }
        }
    }

    interface ListCallback {

        fun onSelection(selection: BooleanArray?)
    }

    companion object {

        fun newBuilder(): ListDialogBuilder = ListDialogBuilder()
    }
}
