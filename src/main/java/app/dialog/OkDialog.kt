/*
 * Shows a single-button message alert from a DialogFragment, configured through a Serializable
 * builder. The builder is stored in the fragment arguments under "builder", either by show(),
 * which also displays the fragment, or by create(), which leaves showing to the caller.
 * onCreateDialog reads it back, copies its options with applyBuilder and builds the alert with a
 * title, a message and a positive button. The OK listener is transient, so it is lost whenever the
 * builder passes through Java serialization.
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

class OkDialog : DialogFragment() {

    private var titleRes: Int = 0

    private var messageRes: Int = 0

    private var okButtonRes: Int = 0

    private var title: String? = null

    private var message: CharSequence? = null

    private var okButtonText: String? = null

    private var okListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails if the fragment was not made by create() or show(), which put the builder there.
        val okBuilder = arguments!!.getSerializable("builder") as OkDialogBuilder
        applyBuilder(okBuilder)

        val context = activity as Context
        val builder = AlertDialog.Builder(context)
        // The title resource takes precedence over the title string; with neither set, the alert
        // has no title.
        if (titleRes != 0) {
            builder.setTitle(titleRes)
        } else if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        // The message follows the same precedence: a resource id wins, and an empty or null
        // message text shows none.
        if (messageRes != 0) {
            builder.setMessage(messageRes)
        } else if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }

        // The label falls back from resource to text to the OK string; a null listener leaves the
        // button just closing the alert.
        if (okButtonRes != 0) {
            builder.setPositiveButton(okButtonRes, okListener)
        } else if (!TextUtils.isEmpty(okButtonText)) {
            builder.setPositiveButton(okButtonText, okListener)
        } else {
            builder.setPositiveButton(StringResources.action_ok, okListener)
        }

        // Reflects the cancelable flag copied from the builder in applyBuilder.
        builder.setCancelable(isCancelable())

        val dialog = builder.create()
        dialog.setOnShowListener(OkDialogTypefaceListener(dialog))
        return dialog
    }

    private fun applyBuilder(okBuilder: OkDialogBuilder) {
        titleRes = okBuilder.titleRes
        messageRes = okBuilder.messageRes
        okButtonRes = okBuilder.okButtonRes
        title = okBuilder.title
        message = okBuilder.message
        okButtonText = okBuilder.okButtonText
        okListener = okBuilder.okListener
        setCancelable(okBuilder.isCancelable)
    }

    /**
     * Fluent options holder; each setter returns this so calls can be chained.
     */
    class OkDialogBuilder : Serializable {

        var titleRes = 0
            private set

        var messageRes: Int = 0
            private set

        var okButtonRes: Int = 0
            private set

        var title: String? = null
            private set

        var message: CharSequence? = null
            private set

        var okButtonText: String? = null
            private set

        // Listener is not serialized with the builder
        @Transient
        var okListener: DialogInterface.OnClickListener? = null
            private set

        var isCancelable = true
            private set

        fun setTitleRes(titleRes: Int): OkDialogBuilder {
            this.titleRes = titleRes
            return this
        }

        fun setOkButtonRes(okButtonRes: Int): OkDialogBuilder {
            this.okButtonRes = okButtonRes
            return this
        }

        fun setMessageRes(messageRes: Int): OkDialogBuilder {
            this.messageRes = messageRes
            return this
        }

        fun setMessage(message: CharSequence): OkDialogBuilder {
            this.message = message
            return this
        }

        fun setOkListener(okClickListener: DialogInterface.OnClickListener): OkDialogBuilder {
            this.okListener = okClickListener
            return this
        }

        /**
         * Packs the builder into a new fragment without showing it or checking saved state.
         */
        fun create(): DialogFragment {
            val dialog = OkDialog()
            val bundle = Bundle()
            bundle.putSerializable("builder", this)
            dialog.setArguments(bundle)
            return dialog
        }

        /**
         * Skips showing once the manager has saved state, since a commit then would fail; other
         * exceptions are logged and swallowed.
         */
        fun show(manager: FragmentManager, tag: String) {
            try {
                if (manager.isStateSaved()) {
                    return
                }

                val dialog = OkDialog()
                val bundle = Bundle()
                bundle.putSerializable("builder", this)
                dialog.setArguments(bundle)
                dialog.show(manager, tag)
            } catch (e: Exception) {
                Logger2.log("Error opening OkDialog ${e.message}")
            }
        }
    }

    companion object {

        @JvmStatic
        fun newBuilder(): OkDialogBuilder = OkDialogBuilder()
    }
}
