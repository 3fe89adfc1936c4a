/*
 * Builds a plain multi-line EditText in code instead of inflating a layout, and fills it from the
 * task's notes on first creation. After a recreation it fills it from the draft kept in the saved
 * state. onSaveInstanceState keeps the current text under "notes", and onPause writes the text
 * through setTaskNotes only when it differs from the task's notes. The view model is built from a
 * parcelled builder in the arguments and is marked shared, so it is the instance the hosting
 * screen also uses.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.shared.mvvm.base.BaseViewModelFragment

/**
 * Full screen editor for the task's notes. The text is stored on the shared task view model when
 * the screen is left and differs from the task's notes.
 */
class DescriptionEditorFragment : BaseViewModelFragment<TaskDetailViewModel>() {

    /**
     * Set in onCreateView and cleared in releaseBindings, so every use goes through a null check.
     */
    private var editText: EditText? = null

    init {
        // Set in the constructor, so it is in place before any lifecycle callback of the base
        // class reads it.
        isSharedViewModel = true
    }

    /**
     * The "viewModelBuilder" argument is required; without it the !! throws while the model is
     * created.
     */
    override fun createViewModel(savedInstanceState: Bundle?): TaskDetailViewModel =
        requireArguments().getParcelable<TaskDetailViewModel.Builder>("viewModelBuilder")!!.build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 16dp in pixels; at density 2.0 each side gets 32px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return EditText(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Puts the text at the top left of the full-screen box, not centred vertically.
            gravity = Gravity.TOP or Gravity.START
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            setHint(R.string.placeholder_notes)
            setPadding(padding, padding, padding, padding)
            editText = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableToolbarBackButton()
        setToolbarTitleRes(R.string.placeholder_notes)
        // A fresh screen shows the task's notes; after recreation the saved draft wins, and the
        // task's notes are used only when no draft was saved.
        if (savedInstanceState == null) {
            editText?.setText(viewModel.task?.notes)
        } else {
            editText?.setText(savedInstanceState.getString("notes") ?: viewModel.task?.notes)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores nothing once the view is gone, so a later restore falls back to the task's notes.
        editText?.let { outState.putString("notes", it.text.toString()) }
    }

    override fun onPause() {
        val notes = editText?.text?.toString()
        // Task notes that are null count as empty, so an untouched empty editor writes nothing;
        // unchanged text such as "abc" against "abc" is not written either.
        if (notes != null && notes != (viewModel.task?.notes ?: "")) {
            viewModel.setTaskNotes(notes)
        }
        super.onPause()
    }

    override fun releaseBindings() {
        // After this, onPause and onSaveInstanceState find no editor and save nothing.
        editText = null
    }
}
