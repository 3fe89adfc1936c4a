/*
 * Shows a task's labels in a RecyclerView, lets the user switch into an edit mode and opens a
 * dialog for creating a new label. The fragment shares the TaskDetailViewModel built from
 * navigation args and wraps it in a LabelsViewModel. That LabelsViewModel feeds the adapter, the
 * data-bound layout and the create-label dialog. Observers registered in onActivityCreated push
 * label lists, the admin flag and one-time added-label events into the adapter and the options
 * menu. onCreateOptionsMenu reads isEmptyState and inEditMode, so each change to them is followed
 * by invalidateOptionsMenu.
 */
package com.quadaro.meistertask.features.task.label.ui

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.core.util.KeyboardUtils
import app.util.DebouncedClickListener
import app.util.view.ViewAnimationUtils
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ViewIdResources
import com.quadaro.meistertask.databinding.LabelBinding as DialogCreateLabelBinding
import com.quadaro.meistertask.databinding.LabelsFragmentBinding as FragmentLabelBinding
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.label.adapter.LabelsAdapter as LabelAdapter
import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel
import com.quadaro.meistertask.util.OneTimeValue
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.meistertask.view.ColorPickerView
import com.quadaro.shared.model.Label
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.mvvm.base.ViewModelFactory

/**
 * Labels Fragment
 * This class handles the label list
 */
class LabelsFragment : BaseViewModelFragment<TaskDetailViewModel>(), DebouncedClickListener,
    ColorPickerView.OnColorChangeListener {

    // Viewmodels
    private lateinit var labelViewModel: LabelsViewModel

    // and its ViewBinding
    private lateinit var viewBinding: FragmentLabelBinding

    // State attributes for UI and Options Menu
    private var isEmptyState = false
    /**
     * isEmptyState holds the latest isAdmin value, not a label count; onCreateOptionsMenu inflates
     * its items only while it is true. inEditMode chooses which of the edit and done items is
     * visible.
     */
    private var inEditMode = false

    // Navigation arguments, used to build the [TaskDetailViewModel]
    private val fragmentArgs: LabelsFragmentArgs by navArgs<LabelsFragmentArgs>()

    // RecyclerView's Adapter
    private val labelAdapter: LabelAdapter by lazy { LabelAdapter(labelViewModel) }

    init {
        // Set in the initializer so the flag is already in place before any lifecycle callback of
        // the base class runs.
        isSharedViewModel = true
    }

    override fun createViewModel(savedInstanceState: Bundle?): TaskDetailViewModel {
        // The builder carried in the navigation args produces the TaskDetailViewModel, which
        // onCreate then wraps in a LabelsViewModel.
        return fragmentArgs.viewModelBuilder.build()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Hides the soft keyboard when the view goes away, since edit mode and the create dialog
        // can leave it open.
        KeyboardUtils.hideKeyboard(activity)
    }

    private fun setupRecyclerView() {
        viewBinding.recyclerView.apply {
            adapter = labelAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A positive dy (scrolling down) clears canAddLabels and a negative dy sets
                    // it; a dy of 0 leaves it unchanged.
                    if (dy > 0) {
                        //scrolling down
                        labelViewModel.canAddLabels = false
                    } else if (dy < 0) {
                        //scrolling up
                        labelViewModel.canAddLabels = true
                    }
                }
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider scoped to this fragment reuses a stored LabelsViewModel if one exists;
        // the factory lambda runs only when none is stored yet, passing in the base class's
        // viewModel.
        labelViewModel = ViewModelProvider(this, ViewModelFactory {
            return@ViewModelFactory LabelsViewModel(viewModel)
        }).get(LabelsViewModel::class.java)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentLabelBinding.inflate(inflater, container, false)
        viewBinding.apply {
            // Using viewLifecycleOwner stops bound LiveData from updating views after
            // onDestroyView.
            viewModel = labelViewModel
            clickListener = this@LabelsFragment
            lifecycleOwner = viewLifecycleOwner
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        enableToolbarBackButton()
        setToolbarTitleRes(R.string.labels)
        setupRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers use viewLifecycleOwner, which exists here because onViewCreated has already
        // run.
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Returning early leaves the menu as super built it, so edit and done appear only while
        // isEmptyState is true.
        if (!isEmptyState) {
            return
        }

        // Take care of the default Menu Inflation separate from the State changes
        menu.clear()
        // Clearing first keeps repeated invalidations from appending duplicate items.
        inflater.inflate(R.menu.labels, menu)

        // Iterate through the Menu items and set the correct state
        (0 until menu.size()).forEach { index ->
            val item = menu.getItem(index)
            when (item.itemId) {
                // For example, with 3 labels and inEditMode false, edit shows and done hides; with
                // 0 labels both stay hidden.
                R.id.edit -> item.isVisible = labelAdapter.itemCount != 0 && !inEditMode

                R.id.done -> item.isVisible = labelAdapter.itemCount != 0 && inEditMode
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit -> {
                // setEditing also invalidates the menu, which swaps edit for done.
                setEditing(true)
                true
            }

            R.id.done -> {
                setEditing(false)
                true
            }

            else -> false
        }
    }

    /**
     * Handles the changes coming from the [labelViewModel]
     */
    private fun observeViewModel() {
        labelViewModel.labels.observe(viewLifecycleOwner, object : Observer<List<Label>> {
            override fun onChanged(labels: List<Label>) {
                if (labels.isEmpty()) {
                    // An empty list switches the screen into edit mode without the user tapping
                    // edit.
                    setEditing(true)
                }
                // Refreshes the menu only when it is being shown, so item visibility tracks the
                // new label count.
                if (isEmptyState) activity?.invalidateOptionsMenu()
                // The adapter receives a new mutable copy rather than the observed list itself.
                labelAdapter.labels = labels.toMutableList()
            }
        })
        labelViewModel.isAdmin.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(admin: Boolean) {
                // Rebuilding the menu shows or hides the edit controls to match the admin flag.
                isEmptyState = admin
                activity?.invalidateOptionsMenu()
            }
        })
        labelViewModel.labelEvents.observe(viewLifecycleOwner, object : Observer<OneTimeValue<out Label>> {
            override fun onChanged(labelOneTimeValue: OneTimeValue<out Label>) {
                // take() can yield null, in which case the ?.let skips the adapter call.
                labelOneTimeValue.take()?. let { label -> labelAdapter.onLabelAdded(label) }
            }
        })
    }

    /**
     * Allows the view and its children to receive user interaction or not
     */
    private fun setViewFocusable(isFocusable: Boolean) {
        // view is null before onCreateView and after onDestroyView; then nothing changes.
        view?. let { view ->
            view.isFocusable = isFocusable
            view.isFocusableInTouchMode = isFocusable
        }
    }

    /**
     * Sets the state of the [LabelsViewModel] and the current screen to EditMode or not
     */
    private fun setEditing(isEdit: Boolean) {
        // inEditMode is assigned before invalidateOptionsMenu because onCreateOptionsMenu reads it
        // to pick edit or done.
        setViewFocusable(isEdit)

        if (!isEdit) {
            KeyboardUtils.hideKeyboard(activity)
        }

        labelViewModel.labelsEnabled = isEdit
        labelAdapter.setEditMode(isEdit)
        inEditMode = isEdit
        activity?.invalidateOptionsMenu()
    }

    /**
     * Handles the click events of the bound views
     */
    override fun doClick(v: View?) {
        when (v?.id) {
            // Only the addLabel id is handled; clicks on other views do nothing.
            R.id.addLabel -> showCreateLabelDialog(v)
        }
    }

    /**
     * Creates an [AlertDialog] that allows to create new Labels.
     * An EditText to enter the label name and a ColorPickerView to select a color
     */
    private fun showCreateLabelDialog(v: View) {
        val dialogBuilder = AlertDialog.Builder(v.context)
        dialogBuilder.setTitle(R.string.new_label)
        val labelBinding = DialogCreateLabelBinding.inflate(layoutInflater)
        labelBinding.viewModel = labelViewModel
        labelBinding.colorPickerListener = this
        dialogBuilder.setView(labelBinding.root)

        // Both views are looked up by ViewIdResources ids inside the inflated dialog layout.
        val errorLabel = labelBinding.root.findViewById<TextView>(ViewIdResources.error)
        val nameEditText = labelBinding.root.findViewById<EditText>(ViewIdResources.name)
        // The text and the picked colour are read at the moment Save is tapped, not when the
        // dialog was built.
        dialogBuilder.setPositiveButton(R.string.save) { dialog, which ->
            labelViewModel.createLabel(nameEditText.text.toString(), labelBinding.colorPickerView.currentColor)
        }
        dialogBuilder.setNegativeButton(R.string.cancel, null)
        val dialog = dialogBuilder.create()
        // Validates the name on every keystroke and enables or disables Save accordingly.
        labelBinding.root.findViewById<EditText>(ViewIdResources.name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The comparison ignores case, so typing "Urgent" matches an existing "urgent"; the
            // scan returns on the first match.
            fun hasLabelWithName(name: String): Boolean {
                labelAdapter.labels.forEach { label ->
                    if (label.name.toLowerCase() == name.toLowerCase()) {
                        return true
                    }
                }
                return false
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This runs on user typing after show(), so the AlertDialog has already created
                // the button.
                val positiveButton: Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                when {
                    // Empty text disables Save but leaves the error text as it was.
                    s.isNullOrEmpty() -> positiveButton.isEnabled = false
                    hasLabelWithName(s.toString()) -> {
                        positiveButton.isEnabled = false
                        ViewAnimationUtils.setShown(errorLabel, true)
                        // The error message is formatted with the name that was typed.
                        errorLabel.text = v.context.getString(R.string.error_label_exists_or_removed_text, s.toString())
                    }
                    else -> {
                        positiveButton.isEnabled = true
                        ViewAnimationUtils.setShown(errorLabel, false)
                    }
                }
            }
        })
        dialog.show()
        // post delays focus and the keyboard until the dialog's views are attached.
        nameEditText.post {
            nameEditText.requestFocus()
            KeyboardUtils.showKeyboard(nameEditText.context, nameEditText)
        }

        // Disable the positive Button on creation
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
            // The name starts empty, so Save starts disabled until the watcher sees a unique name;
            // this must follow show(), since getButton returns null before then.
            isEnabled = false
        }
    }

    /**
     * ColorPickerView Listener, used to get the selected color and pass it to the Drawable of the [labelViewModel]
     */
    override fun onColorChanged(position: Int, color: Int) {
        // SRC_ATOP tints the drawable's visible pixels with the chosen colour; nothing happens
        // while checkDrawable is null.
        labelViewModel.checkDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
