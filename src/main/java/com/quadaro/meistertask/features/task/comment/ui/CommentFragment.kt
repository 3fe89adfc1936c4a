/*
 * Shows a mention-aware comment editor for a task and sends the typed comment through the shared
 * task-detail view model. onCreate builds a CommentViewModel for this fragment before the view
 * exists, so onViewCreated can give its suggestion row builder to the editor and register this
 * fragment as the query receiver. While the user types, each query token goes to onQueryReceived,
 * which filters suggestions in CommentViewModel and hands them back to the editor. Tapping the add
 * item turns mention spans into tags, asks for confirmation when the text holds the all tag,
 * creates the comment, then hides the keyboard and navigates up.
 */
package com.quadaro.meistertask.features.task.comment.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.dialog.YesNoDialog
import app.core.util.KeyboardUtils
import app.core.util.TypefaceHolder
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.ui.RichEditorView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.mvvm.base.ViewModelFactory

class CommentFragment : BaseViewModelFragment<TaskDetailViewModel>(), QueryTokenReceiver {

    private lateinit var commentViewModel: CommentViewModel

    /**
     * Reads the navigation arguments lazily on first use of fragmentArgs, and throws
     * IllegalStateException if the fragment has no arguments.
     */
    private val fragmentArgsDelegate = NavArgsLazy(CommentFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    init {
        // Set in the constructor, so the flag is already in place when the base class's lifecycle
        // callbacks run.
        isSharedViewModel = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs in onCreate so the lateinit commentViewModel is assigned before setupEditor reads
        // it from onViewCreated.
        initViewModel(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already in the menu so only the comment menu's items are shown.
        menu.clear()
        inflater.inflate(R.menu.menu_comment, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_comment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        val activity = requireActivity()
        KeyboardUtils.hideKeyboard(activity, view?.findViewById<RichEditorView>(R.id.richEditorView))
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuItem_commentAdd -> {
                // Disabled at once so repeated taps do not send the same comment again while it is
                // being handled.
                item.isEnabled = false
                val richEditorView = requireView().findViewById<RichEditorView>(R.id.richEditorView)
                val commentBody = richEditorView.text
                val comment: String = commentViewModel.replaceMentionsWithTags(commentBody, richEditorView.mentionSpans)
                // Trims every character at or below the space code from both ends, such as spaces,
                // tabs and newlines, so a comment made only of these closes the editor without
                // sending.
                val sentenceToCheck: String = comment.trimEnd { it <= ' ' }.trimStart { it <= ' ' }
                if (sentenceToCheck.length == 0) {
                    closeEditor()
                    return true
                }
                if (comment.contains("<all/>")) {
                    // Mentioning everyone needs a confirmation before the comment is sent
                    val dialogBuilder = YesNoDialog.newBuilder()
                    dialogBuilder.setMessageRes(R.string.comment_at_all_message)
                    dialogBuilder.setPositiveListener(DialogInterface.OnClickListener { _, _ ->
                        viewModel.createComment(comment)
                        closeEditor()
                    })
                    // The dialog guards sending from here, so the item stays usable if it is declined.
                    item.isEnabled = true
                    dialogBuilder.show(parentFragmentManager, "richEdi")
                } else {
                    viewModel.createComment(comment)
                    closeEditor()
                }
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitleRes(R.string.comments_title)
        enableToolbarBackButton()
        setupEditor()
    }

    private fun setupEditor() {
        val editor = requireView().findViewById<RichEditorView>(R.id.richEditorView)
        // The safe cast skips the typeface step when the view with that id is missing or is not a
        // TextView.
        val textView = editor.findViewById<View>(R.id.suggestions_list) as? TextView
        textView?.let {
            it.typeface = TypefaceHolder.getTypeface()
        }

        editor.setQueryTokenReceiver(this)
        // Suggestion rows are inflated by CommentViewModel, which picks the command row or the
        // member row for each suggestion.
        editor.setSuggestionsListBuilder(commentViewModel.createSuggestionViewProvider())

        // Posted so the keyboard is requested once the editor is attached and laid out, and focus
        // is then moved to it.
        editor.post {
            KeyboardUtils.showKeyboard(editor.context, editor)
            editor.requestFocus()
        }

        val imeManager = editor.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // Also forces the soft input open from the window token right away, on top of the posted
        // request.
        imeManager?.toggleSoftInputFromWindow(editor.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
    }

    private fun initViewModel(savedInstanceState: Bundle?) {
        commentViewModel = ViewModelProvider(this, ViewModelFactory {
            // The factory passes the task id from the navigation arguments, so the member lookup
            // targets the task being commented on.
            CommentViewModel(savedInstanceState, fragmentArgs.viewModelBuilder.taskID)
        })[CommentViewModel::class.java]
    }

    override fun createViewModel(savedInstanceState: Bundle?): TaskDetailViewModel {
        // The shared task-detail view model is built from the navigation arguments, and its
        // createComment does the sending.
        return fragmentArgs.viewModelBuilder.build()
    }

    override fun onQueryReceived(queryToken: QueryToken): MutableList<String> {
        // Delivers the results straight back to the editor under the persons bucket and returns an
        // empty list; if the view is already gone, the results are dropped.
        val filteredSuggestions = commentViewModel.filterSuggestions(queryToken)

        val suggestionsResult = SuggestionsResult(queryToken, filteredSuggestions)

        view?.run {
            findViewById<RichEditorView>(R.id.richEditorView)?.run {
                onReceiveSuggestionsResult(suggestionsResult, "persons")
            }
        }

        return mutableListOf()
    }

    private fun closeEditor() {
        val activity = requireActivity()
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        KeyboardUtils.hideKeyboard(activity, view?.findViewById<RichEditorView>(R.id.richEditorView))
        findNavController().navigateUp()
    }

    private val fragmentArgs: CommentFragmentArgs
        get() = fragmentArgsDelegate.value

    companion object
}
