package app.dialog

import android.content.DialogInterface
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import app.resources.ViewIds
import app.core.util.TypefaceHolder

/** Applies the shared typeface to the alert's title and message once it is shown. */
internal class ListDialogTypefaceListener(private val dialog: AlertDialog) : DialogInterface.OnShowListener {

    /**
     * Views are looked up at show time; a missing window or view is skipped through the null-safe
     * calls.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        val typeface = TypefaceHolder.getTypeface()
        val title = dialog.window?.findViewById<TextView>(ViewIds.alertTitle)
        title?.typeface = typeface
        val message = dialog.window?.findViewById<TextView>(android.R.id.message)
        message?.typeface = typeface
    }
}
