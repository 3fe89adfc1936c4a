/*
 * Backs the widget's task entry screen. It holds the draft title as an observable field, creates
 * tasks in the widget's stored section, and writes the draft back to the widget state before
 * closing. The section and its project are looked up once, at construction, and the draft starts
 * from the saved user input. The keyboard's done action, the add button, the done button and the
 * keyboard back key all lead to updateWidgetAndFinish; the add paths first need createTask to
 * succeed. The companion holds static helpers that attach the editor listener and load the project
 * icon into views.
 */
package com.quadaro.meistertask.features.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ObservableField
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.widget.view.EditTextBackEvent
import com.quadaro.meistertask.util.image.ImageLoadCallback
import com.quadaro.meistertask.util.toolbar.createChangesForTaskAndSubEntities
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import com.squareup.picasso.Picasso
import androidx.appcompat.content.res.AppCompatResources

class NewTaskWidgetViewModel(bundle: Bundle?, private var mActivity: Activity, private val widgetId: Int) :
    BaseViewModel<BaseMeisterModel>(bundle), TextView.OnEditorActionListener, EditTextBackEvent.OnImeBackListener {

    private val widgetState = WidgetPreferences.getPreferences(mActivity, widgetId)

    private val taskTitle = ObservableField("")
    /**
     * Both are found once, here, and are not looked up again while the screen is open.
     */
    private var section = BaseMeisterModel.findModelWithId(Section::class.java, widgetState.getSectionId()) as? Section
    private var project = section?.project

    init {
        val userInput = widgetState.getUserInput()
        if (userInput != null) {
            taskTitle.set(userInput)
        }
    }

    /**
     * Only the done action is consumed. If createTask fails the screen stays open, but true is
     * still returned, so the keyboard does not take its default action.
     */
    override fun onEditorAction(tv: TextView?, action: Int, keyEvent: KeyEvent?): Boolean {
        if (action == EditorInfo.IME_ACTION_DONE) {
            // Add task
            if (createTask()) {
                updateWidgetAndFinish()
            }
            return true
        }
        return false
    }

    /**
     * The keyboard back key closes the screen without adding a task and keeps whatever was typed
     * as the widget's draft.
     */
    override fun onImeBack(ctrl: EditTextBackEvent?, text: String?) {
        updateWidgetAndFinish()
    }

    private fun createTask(): Boolean {
        // Without the admin or member role in the project, a toast is shown and the draft is
        // cleared, so the draft saved afterward is empty.
        if (!hasPermission()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.widget_error_permission), Toast.LENGTH_SHORT).show()
            taskTitle.set("")
            return false
        }

        val title = taskTitle.get()
        // A null or empty title creates nothing and returns false. For a title such as "Buy milk",
        // the task goes into the stored section as actionable and takes a sequence from that
        // section. It is recorded as changes and saved, and the field is reset. The section is
        // non-null here, because hasPermission needs a project and the project comes from the
        // section.
        if (title != null && !title.isEmpty()) {
            val task: Task = BaseMeisterModel.createEntity(Task::class.java)
            task.name = title
            task.setSection(section)
            task.setStatus(Task.TaskStatus.Actionable)
            task.setSequenceFromSection()
            task.createChangesForTaskAndSubEntities().saveChanges()
            task.saveWithoutChangeEntry(false)
            taskTitle.set("")

            // Show a toast that the task was created
            Toast.makeText(mActivity, mActivity.getString(R.string.dashboard_task_created), Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }

    /**
     * The draft is saved before the redraw because updateWidget reads it back from the preferences
     * to choose between showing the draft and showing the section name.
     */
    private fun updateWidgetAndFinish() {
        // Save the current user input in to the widget preference
        widgetState.setUserInput(taskTitle.get())
        widgetState.save()

        // Trigger the UI update
        val appWidgetManager = AppWidgetManager.getInstance(mActivity)
        NewTaskWidget.WidgetUpdater.updateWidget(mActivity, appWidgetManager, widgetId)

        mActivity.finish()
    }

    fun getSectionName(): String {
        if (hasPermission()) {
            return section?.name ?: ""
        } else {
            return mActivity.getString(R.string.widget_no_permission)
        }
    }

    fun getProjectIconUrl(): String? {
        return project?.getProjectIconUrl(true)
    }

    fun getProjectName(): String {
        return project?.name ?: ""
    }

    /**
     * True only when the project exists and the current user holds the admin or member role; a
     * null project gives false.
     */
    private fun hasPermission(): Boolean = project?.isCurrentUserRole(Role.Type.ADMIN, Role.Type.MEMBER) == true

    fun getTaskTitle(): ObservableField<String> = taskTitle

    fun hasSection(): Boolean = section != null

    fun onAddClicked(v: View) {
        // Add task
        if (createTask()) {
            updateWidgetAndFinish()
        }
    }

    fun onDoneClicked(v: View) {
        updateWidgetAndFinish()
    }
    companion object {

        @JvmStatic
        fun setEditorListener(editText: EditText, listener: TextView.OnEditorActionListener) {
            editText.setOnEditorActionListener(listener)
        }

        @JvmStatic
        fun loadProjectIcon(view: ImageView, url: String?) {
            // A null or empty URL sets the placeholder directly. Otherwise the placeholder
            // drawable is shown while Picasso loads, if the drawable can be resolved.
            if (url != null && !url.isEmpty()) {
                val request = Picasso.get().load(url)
                val error = AppCompatResources.getDrawable(Meistertask.getAppContext(), R.drawable.project_icon_placeholder)
                if (error != null) {
                    request.placeholder(error)
                }
                request.transform(ImageLoadCallback())
                request.into(view)
            } else {
                view.setImageResource(R.drawable.project_icon_placeholder)
            }
        }
    }
}
