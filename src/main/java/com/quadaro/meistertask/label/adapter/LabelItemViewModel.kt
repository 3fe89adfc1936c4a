package com.quadaro.meistertask.label.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import com.quadaro.meistertask.R
import com.quadaro.meistertask.view.ColorPickerView
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Section

/**
 * ViewModel for a specific label item.
 *
 * In [editMode] a user can change the [Label] name. After leaving edit mode the trimmed name is stored on the label
 * unless it is empty.
 *
 * Interactions like color changes or edit mode changes are passed to the [LabelEditListener].
 */
class LabelItemViewModel(
    private val safeContext: Context,
    private val label: Label,
    private val editable: Boolean,
    private var editMode: Boolean,
    private val position: Int,
    private val mOnEditModeListener: LabelEditListener,
    private var checked: Boolean
) : BaseObservable(), ColorPickerView.OnColorChangeListener, View.OnClickListener {

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.labelitem_view_close -> mOnEditModeListener.onDeleteClicked(label)
            R.id.labelitem_view_check -> {
                checked = !checked
                mOnEditModeListener.onCheckedChanged(checked, label)
            }
        }
    }

    // region Bindable Properties

    val color
        @Bindable get() = Section.getColor(label.color)

    val colorPickerListener: ColorPickerView.OnColorChangeListener
        @Bindable get() = this

    val isEditing
        @Bindable get() = editable && editMode // Limit to editable labels

    @Bindable
    fun isEditable(): Boolean = editable

    val isChecked
        @Bindable get() = checked

    val name = label.name

    val colorDrawable = safeContext.let {
        // mutate() gives this item its own drawable state, so setting a color filter does not tint
        // the other labels that use the same resource.
        AppCompatResources.getDrawable(
                it,
                R.drawable.bg_label_circle
        )?.mutate()
    } //getDrawable always tints the same label instcance

    private fun updateColorFilter() {
        val labelColor = Section.getColor(label.color)
        colorDrawable?.setColorFilter(labelColor, PorterDuff.Mode.SRC_ATOP)
    }

    private fun toggleEditMode() {
        if (!editable) return // Prevent edits for not editable labels.
        setEditMode(!editMode)
    }

    // region Binding

    private fun setEditMode(enabled: Boolean) {
        editMode = enabled

        timber.log.Timber.d("setEditMode %s, %s, %s", position, label.name, editMode)
        if (!editMode) {
            // Save label only if not empty
            val name = label.name.trim { it <= ' ' }
            // A blank name after trimming leaves the old name and skips onEditModeChanged, but
            // editMode has already been set to false.
            if (name.isEmpty()) return else label.name = name
        }
        mOnEditModeListener.onEditModeChanged(position)
    }

    fun startEditing(view: View) {
        setEditMode(true)
    }

    /**
     * Gaining focus switches into edit mode once. Losing focus reports the position and label
     * through onColorIndexPicked.
     */
    val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            if (!editMode) toggleEditMode()
        } else {
            mOnEditModeListener.onColorIndexPicked(position, label)
        }
    }

    /**
     * This must stay below colorDrawable, because initializers run in declaration order and the
     * filter is applied to that drawable.
     */
    init {
        updateColorFilter()
    }

    /**
     * Emit label color change to listener only when real changes occur
     */
    override fun onColorChanged(selectedColorResource: Int, selectedColorInt: Int) {
        val colorHex = getColorHexFromResource(selectedColorResource)
        // Nothing happens for non-editable labels or when the picked hex equals the current one,
        // so repeated picks of the same color are not reported.
        if (!editable || label.color == colorHex) return

        // The listener is called before label.color is set, so it still sees the old color on the
        // label and gets the new one as colorHex.
        mOnEditModeListener.onColorChanged(colorHex, label)
        label.color = colorHex
        updateColorFilter()
        notifyPropertyChanged(24) // binding property id
    }

    /**
     * Convert color resource color id to HEX
     */
    private fun getColorHexFromResource(@ColorRes resColor: Int): String {
        var result = safeContext.resources.getString(resColor)
        // A nine-character value has its first three characters dropped, e.g. "#FFAABBCC" becomes
        // "AABBCC"; any other length is returned unchanged.
        if (result.length == 9) result = result.substring(3, 9)
        return result
    }

    /**
     * Callback interface for view model interactions.
     */
    interface LabelEditListener {
        fun onCheckedChanged(checked: Boolean, label: Label)
        fun onColorIndexPicked(position: Int, label: Label)
        fun onColorChanged(colorHex: String, label: Label)
        fun onEditModeChanged(position: Int)
        fun onDeleteClicked(label: Label)
    }

    /**
     * Use static import like:
     * import static com.quadaro.meistertask.label.adapter.LabelItemViewModel
     * .configureInput
     */
    companion object {

        @JvmStatic
        @BindingAdapter("bind:inputConfig")
        fun configureInput(view: EditText, singleLineEdit: Boolean) {
            // Without single-line edit, TYPE_NULL keeps the soft keyboard from editing the field.
            view.inputType = if (singleLineEdit) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE else InputType.TYPE_NULL
            if (singleLineEdit) {
                view.setSingleLine(true)
                view.imeOptions = EditorInfo.IME_ACTION_DONE
                // Posted so that focus and keyboard are requested after the view is attached, not
                // during binding.
                view.post(ShowKeyboardRunnable(view))
            }
        }

        @JvmStatic
        @BindingAdapter("android:src")
        fun setImage(view: ImageView, drawableCompat: Drawable) {
            view.setImageDrawable(drawableCompat)
        }

        /**
         * Focuses the edit text, shows the keyboard and moves the cursor to the end of the text.
         */
        class ShowKeyboardRunnable(private val editText: EditText) : Runnable {
            override fun run() {
                editText.requestFocus()
                val keyboard = editText.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // The keyboard is only asked for once the field has focus. The cursor is then
                // moved to the end of the existing name.
                keyboard?.showSoftInput(editText, 0)
                editText.requestFocus()
                editText.setSelection(editText.text.length)
            }
        }
    }

    // endregion
}
