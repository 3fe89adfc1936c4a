/*
 * Builds and shows a confirmation AlertDialog, optionally with a single text field, from settings
 * collected in a serializable builder. The builder's show or create puts the builder itself into
 * the fragment's arguments under "builder". onCreateDialog reads it back, applyBuilder copies its
 * values into the fragment's own fields, and the dialog is then assembled from those fields. For
 * each label, a nonzero resource id wins over a plain string, and yes/no string resources fill in
 * missing positive and negative labels. Work that needs the created buttons and window, such as
 * wiring the text field, typefaces and dim level, runs once the dialog is shown.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.resources.AppLayouts
import app.resources.StringResources
import app.resources.ViewIds
import app.core.util.KeyboardUtils
import app.core.util.Logger2
import app.core.util.TypefaceHolder
import java.io.Serializable

/**
 * Dialog fragment whose whole configuration comes from a YesNoDialogBuilder stored in its
 * arguments, so it must be created through the builder's show or create rather than constructed
 * bare.
 */
class YesNoDialog : DialogFragment() {

    /**
     * Fluent, serializable settings holder; each setter stores one value and returns the same
     * builder, and the builder instance itself becomes the fragment argument.
     */
    class YesNoDialogBuilder : Serializable {

        /**
         * Resource ids; 0 means unset, and the dialog then falls back to the matching string field
         * or a default.
         */
        private var titleRes = 0
        private var messageRes = 0
        private var positiveRes = 0
        private var negativeRes = 0
        private var neutralRes = 0

        private var hintRes = 0
        private var defaultTextRes = 0

        private var titleText: String? = null

        /* CharSequence not Serializable */

        @Transient
        private var message: CharSequence? = null
        /**
         * Transient fields are left out of Java serialization, so this String copy of the message
         * is what remains when the arguments are written out; getMessage falls back to it, losing
         * any styling the CharSequence carried.
         */
        private var messageString: String? = null

        private var hint: CharSequence? = null

        private var defaultText: CharSequence? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var neutralText: String? = null

        /**
         * Listeners are transient and are therefore not carried through Java serialization of the
         * builder.
         */
        @Transient
        private var positiveListener: DialogInterface.OnClickListener? = null
        @Transient
        private var negativeListener: DialogInterface.OnClickListener? = null
        @Transient
        private var neutralListener: DialogInterface.OnClickListener? = null
        @Transient
        private var inputListener: ActionCallback? = null

        /* settings */

        private var selectAll = false
        private var cancelable = true
        private var inputType = InputType.TYPE_CLASS_TEXT
        /**
         * -1 means no length limit; any other value installs a LengthFilter on the text field.
         */
        private var maxLength = -1
        private var showKeyboard = true
        private var noDim = false

        fun setTitleRes(titleRes: Int): YesNoDialogBuilder {
            this.titleRes = titleRes
            return this
        }

        fun setMessageRes(messageRes: Int): YesNoDialogBuilder {
            this.messageRes = messageRes
            return this
        }

        fun setPositiveRes(positiveRes: Int): YesNoDialogBuilder {
            this.positiveRes = positiveRes
            return this
        }

        fun setNegativeRes(negativeRes: Int): YesNoDialogBuilder {
            this.negativeRes = negativeRes
            return this
        }

        fun setHintRes(hintRes: Int): YesNoDialogBuilder {
            this.hintRes = hintRes
            return this
        }

        fun setCancelable(cancelable: Boolean): YesNoDialogBuilder {
            this.cancelable = cancelable
            return this
        }

        fun setDefaultText(defaultText: CharSequence?): YesNoDialogBuilder {
            this.defaultText = defaultText
            return this
        }

        fun setHint(hint: CharSequence?): YesNoDialogBuilder {
            this.hint = hint
            return this
        }

        fun setInputType(inputType: Int): YesNoDialogBuilder {
            this.inputType = inputType
            return this
        }

        fun setInputListener(inputEnteredListener: ActionCallback): YesNoDialogBuilder {
            this.inputListener = inputEnteredListener
            return this
        }

        /**
         * Keeps both the original CharSequence and its String form; see messageString for why.
         */
        fun setMessage(message: CharSequence): YesNoDialogBuilder {
            this.message = message
            this.messageString = message.toString()
            return this
        }

        fun setNegativeListener(negClickListener: DialogInterface.OnClickListener): YesNoDialogBuilder {
            this.negativeListener = negClickListener
            return this
        }

        fun setPositiveText(posButton: String): YesNoDialogBuilder {
            this.positiveText = posButton
            return this
        }

        fun setPositiveListener(onClickListener: DialogInterface.OnClickListener): YesNoDialogBuilder {
            this.positiveListener = onClickListener
            return this
        }

        fun getHint(): CharSequence? {
            return hint
        }

        fun getHintRes(): Int {
            return hintRes
        }

        fun getMaxLength(): Int {
            return maxLength
        }

        fun getDefaultText(): CharSequence? {
            return defaultText
        }

        fun getDefaultTextRes(): Int {
            return defaultTextRes
        }

        fun getInputType(): Int {
            return inputType
        }

        /**
         * Prefers the live CharSequence and uses the String copy only when the transient field is
         * null.
         */
        fun getMessage(): CharSequence? {
            return message ?: messageString
        }

        fun getMessageRes(): Int {
            return messageRes
        }

        fun getNegativeText(): String? {
            return negativeText
        }

        fun getNegativeRes(): Int {
            return negativeRes
        }

        fun getNegativeListener(): DialogInterface.OnClickListener? {
            return negativeListener
        }

        fun getNeutralText(): String? {
            return neutralText
        }

        fun getNeutralRes(): Int {
            return neutralRes
        }

        fun getNeutralListener(): DialogInterface.OnClickListener? {
            return neutralListener
        }

        fun getPositiveText(): String? {
            return positiveText
        }

        fun getPositiveRes(): Int {
            return positiveRes
        }

        fun getPositiveListener(): DialogInterface.OnClickListener? {
            return positiveListener
        }

        fun isSelectAll(): Boolean {
            return selectAll
        }

        fun isShowKeyboard(): Boolean {
            return showKeyboard
        }

        fun getTitleText(): String? {
            return titleText
        }

        fun getTitleRes(): Int {
            return titleRes
        }

        fun isCancelable(): Boolean {
            return cancelable
        }

        fun isNoDim(): Boolean {
            return noDim
        }

        fun getInputListener(): ActionCallback? {
            return inputListener
        }

        /** Single Step (build + show) */

        fun show(manager: FragmentManager, tag: String) {
            // Committing a fragment transaction after the manager has saved its state throws, so
            // in that case nothing is shown and no error is raised; any other exception is logged
            // and swallowed.
            try {
                if (!manager.isStateSaved()) {
                    val d: DialogFragment = YesNoDialog()
                    val bundle = Bundle()
                    bundle.putSerializable("builder", this)
                    d.arguments = bundle
                    d.show(manager, tag)
                }
            } catch (e: Exception) {
                Logger2.log("Error opening YesNoDialog ${e.message}")
            }
        }

        /**
         * Same argument setup as show, but returns the unshown fragment so the caller decides when
         * and how to show it.
         */
        fun create(): DialogFragment {
            val d: DialogFragment = YesNoDialog()
            val bundle = Bundle()
            bundle.putSerializable("builder", this)
            d.arguments = bundle
            return d
        }

    } // YesNoDialogBuilder

    /** IMPL */

    private var titleText: String? = null

    /**
     * Fragment-side copies of the builder's values, filled by applyBuilder before the dialog is
     * built.
     */
    private var messageText: CharSequence? = null
    private var hintText: CharSequence? = null
    private var defaultText: CharSequence? = null

    private var positiveText: String? = null
    private var negativeText: String? = null
    private var neutralText: String? = null

    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    private var neutralListener: DialogInterface.OnClickListener? = null
    private var inputListener: ActionCallback? = null

    /* Settings */

    private var inputType = InputType.TYPE_CLASS_TEXT
    private var maxLength = -1
    private var showKeyboard = true
    private var noDim = false
    private var selectAll = false

    /**
     * As in the builder, 0 marks an unset resource id.
     */
    private var titleRes = 0
    private var messageRes = 0
    private var positiveRes = 0
    private var negativeRes = 0
    private var neutralRes = 0

    private var hintRes = 0
    private var defaultTextRes = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment has no arguments, which happens only when it was not created via
        // the builder.
        val b = arguments!!.getSerializable("builder") as YesNoDialogBuilder
        applyBuilder(b)

        // Title source order: resource id first, then non-empty text, otherwise no title at all.
        val builder = AlertDialog.Builder(activity as Context)

        if (titleRes != 0) {
            builder.setTitle(titleRes)
        }
        else
        if (!TextUtils.isEmpty(titleText)) {
            builder.setTitle(titleText)
        }

        /* May have both message and input */

        if (messageRes != 0) {
            // The message is optional and can appear above the text field; resource id again takes
            // precedence over text.
            builder.setMessage(messageRes)
        }
        else
        if (!TextUtils.isEmpty(messageText)) {
            builder.setMessage(messageText)
        }

        // Stays null when no text field is inflated; the show and dismiss listeners test it to
        // decide whether input handling applies.
        var inputEditView: EditText? = null

        var defaultTextStr: CharSequence?
        var hintStr: CharSequence?

        defaultTextStr = defaultText
        // An explicit CharSequence wins; the resource is looked up only when no text was given.
        if (defaultTextStr == null && defaultTextRes != 0) {
            defaultTextStr = context?.getString(defaultTextRes)
        }

        hintStr = hintText
        if (hintStr == null && hintRes != 0) {
            hintStr = context?.getString(hintRes)
        }

        // The text field appears only if there is a non-empty default text or hint; with neither,
        // the dialog is a plain yes/no prompt.
        if (!defaultTextStr.isNullOrEmpty() || !hintStr.isNullOrEmpty()) {

            // inflate ; reuse var
            val view = View.inflate(context, AppLayouts.dialog_input, null)

            inputEditView = view.findViewById(ViewIds.input)

            // Input type is applied before the text so the field formats the default text with the
            // requested type.
            inputEditView!!.setInputType(inputType)
            if (maxLength != -1) {
                inputEditView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }

            if (!defaultTextStr.isNullOrEmpty()) {
                // Moves the cursor to the end of the default text, e.g. "abc" puts it after
                // position 3.
                inputEditView.setText(defaultTextStr)
                inputEditView.setSelection(defaultTextStr.length)
            }

            if (!hintStr.isNullOrEmpty()) {
                inputEditView.setHint(hintStr)
            }

            builder.setView(view)
        }

        // Positive label order: resource id, then non-empty text, then the yes string resource, so
        // a positive button is always present.
        if (positiveRes != 0) {
            builder.setPositiveButton(positiveRes, positiveListener)
        }
        else
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener)
        }
        else {
            // default default
            builder.setPositiveButton(StringResources.action_yes, positiveListener)
        }

        // The negative button follows the same order and defaults to the no string resource.
        if (negativeRes != 0) {
            builder.setNegativeButton(negativeRes, negativeListener)
        }
        else
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        else {
            // default default
            builder.setNegativeButton(StringResources.action_no, negativeListener)
        }

        // Unlike the other two, the neutral button is added only when a resource id or non-empty
        // text was set.
        if (neutralRes != 0) {
            builder.setNeutralButton(neutralRes, neutralListener)
        }
        else if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, neutralListener)
        }

        // Reads the DialogFragment flag that applyBuilder set, not the builder directly.
        builder.setCancelable(isCancelable())

        val alertDialog = builder.create()

        // AlertDialog creates its buttons and window content only when shown, so getButton and
        // findViewById are used inside this listener.
        alertDialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface?) {
                val tf = TypefaceHolder.getTypeface()

                val ew = inputEditView
                if (ew != null) {
                    ew.setTypeface(tf)

                    var pb = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    // Replacing the button's click listener bypasses the DialogInterface listener
                    // passed to the builder and its automatic dismiss, so the entered text goes to
                    // the input listener and the dialog is dismissed here explicitly.
                    if (pb != null) {
                        // Input buttons
                        pb.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                val inputListener = inputListener
                                if (inputListener != null) {
                                    inputListener.handle(ew.text.toString(), ew.context)
                                }
                                if (alertDialog != null && alertDialog.isShowing) {
                                    alertDialog.dismiss()
                                }
                            }
                        })
                    }

                    // false for EMPTY
                    if (pb != null) {
                        // Sets the initial state to match ButtonTextWatcher's rule, e.g. a hint
                        // with no default text starts the button disabled until non-blank text is
                        // typed.
                        pb.setEnabled(ew.text.trim().isNotEmpty())
                    }

                    // Keeps the positive button's enabled state in step with every later edit; a
                    // null button is ignored by the watcher.
                    ew.addTextChangedListener(ButtonTextWatcher(pb))

                    // The Done key submits the text the same way as the positive button, then
                    // closes the dialog.
                    ew.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                        override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                            var handled = false
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                val inputLis = inputListener
                                if (inputLis != null) {
                                    inputLis.handle(ew.text.toString(), ew.context)
                                }

                                if (alertDialog != null && alertDialog.isShowing) {
                                    alertDialog.dismiss()
                                }

                                // Returning true only for Done consumes that action; other editor
                                // actions keep their default handling.
                                handled = true
                            }
                            return handled
                        }
                    })

                    // Runs after the text and cursor were set in onCreateDialog, so it overrides
                    // the end-of-text cursor placement.
                    if (selectAll) {
                        ew.selectAll()
                    }

                    if (showKeyboard) {
                        ew.requestFocus()
                        // Posted so the keyboard request runs after the focus change has been
                        // processed.
                        ew.post(object : Runnable {
                            override fun run() {
                                KeyboardUtils.showKeyboard(builder.context, ew)
                            }
                        })
                    }
                }

                // The title and message views are looked up by id in the dialog window and
                // restyled with the shared typeface only when found.
                val wt = alertDialog.window
                if (wt != null) {
                    val alterTitle = wt.findViewById<TextView>(ViewIds.alertTitle)
                    if (alterTitle != null) {
                        alterTitle.setTypeface(tf)
                    }
                }

                val w0 = alertDialog.window
                if (w0 != null) {
                    val messageView = w0.findViewById<TextView>(android.R.id.message)
                    if (messageView != null) {
                        messageView.setTypeface(tf)
                    }
                }

                // A dim amount of 0 leaves the content behind the dialog undimmed.
                if (noDim) {
                    val w1 = alertDialog.window
                    if (w1 != null) {
                        w1.setDimAmount(0f)
                    }
                }
            } // onShow
        }) // Listener

        // Only dialogs that showed the keyboard for a text field hide it again when they close.
        if (showKeyboard && inputEditView != null) {
            alertDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface?) {
                    // activity
                    KeyboardUtils.hideKeyboard(getActivity())
                }
            })
        }

        return alertDialog
    }

    /**
     * Copies every value out of the builder so onCreateDialog reads only fragment fields.
     */
    private fun applyBuilder(b: YesNoDialogBuilder) {

        titleRes = b.getTitleRes()
        messageRes = b.getMessageRes()
        positiveRes = b.getPositiveRes()
        negativeRes = b.getNegativeRes()
        neutralRes = b.getNeutralRes()

        hintRes = b.getHintRes()
        defaultTextRes = b.getDefaultTextRes()

        titleText = b.getTitleText()
        messageText = b.getMessage()

        hintText = b.getHint()
        defaultText = b.getDefaultText()
        inputType = b.getInputType()
        maxLength = b.getMaxLength()

        positiveText = b.getPositiveText()
        negativeText = b.getNegativeText()
        neutralText = b.getNeutralText()

        positiveListener = b.getPositiveListener()
        negativeListener = b.getNegativeListener()
        neutralListener = b.getNeutralListener()
        inputListener = b.getInputListener()

        // Goes through DialogFragment.setCancelable, which is what isCancelable reads when the
        // dialog is built.
        setCancelable(b.isCancelable())
        showKeyboard = b.isShowKeyboard()
        noDim = b.isNoDim()
        selectAll = b.isSelectAll()
    }

    companion object {
        /**
         * Entry point for configuring a dialog; the returned builder then shows or creates the
         * fragment.
         */
        @JvmStatic
        fun newBuilder(): YesNoDialogBuilder {
            return YesNoDialogBuilder()
        }
    }

} // YesNoDialog
