/*
 * Backs one task card in a data-bound list: it reads a Task and a TaskViewStyle and exposes text,
 * colours, icon sizes, drawables and paddings for layout bindings, plus static binding adapters
 * that apply them to views. The status text, colour, background and icon all follow one priority:
 * time tracking, completed, overdue, due today, archived. Construction registers the model as a
 * listener for the Task table, its task record and each label record, then sets the status text.
 * Change callbacks refresh the bindings, and onDestroy must run to remove those listeners and
 * cancel the one-second ticker that drives the live tracking duration.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.model.TaskAttribute
import com.quadaro.meistertask.util.TaskViewStyle
import com.quadaro.meistertask.util.image.ImageLoadCallback
import com.quadaro.meistertask.util.MarkdownRenderer
import com.quadaro.meistertask.view.AttachmentView
import com.quadaro.meistertask.view.LabelTextView
import com.quadaro.meistertask.view.TaskAttributeView
import com.quadaro.meistertask.view.drag.TaskListener
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import com.squareup.picasso.Picasso
import app.util.DateHelper
import app.util.ModelChangeNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ticker
import org.apmem.tools.layouts.FlowLayout

class TaskAdapterViewModel(
    savedInstanceState: Bundle?,
    val task: Task,
    assets: TaskViewStyle,
    private val compactMode: Boolean,
    private val dueHighlight: Boolean,
    private val overdueHighlight: Boolean,
    onTaskClickListener: TaskListener
) : BaseViewModel<Task>(savedInstanceState), ModelChangeNotifier.RecordChangeListener, LifecycleObserver,
    ModelChangeNotifier.TableChangeListener {

    /**
     * Pixel size for the assignee, attachment and compact icons; the getters return 0 instead of
     * this to hide an icon.
     */
    private var iconSize = 0
    private var completedColor = 0
    private var defaultColor = 0
    private var trackingColor = 0
    private var fallbackColor = 0
    /**
     * Status labels copied from the style in applyAssets; the due-today label gets a relative time
     * appended in updateStatusText.
     */
    private var completedText: String? = null
    private var archivedText: String? = null
    private var overdueText = ""
    private var dueTodayText = ""
    private var showAttributes = true
    /**
     * The notes setting; setNotesVisibility compares it with the three notes keys below, and it
     * has an effect only when it equals one of them.
     */
    private var descriptionText = ""
    private var hiddenNotesText = ""
    private var collapsedNotesText = ""
    private var expandedNotesText = ""
    private var showLabels = true
    private var showAttachments = true

    /**
     * Emits every 1000 ms with no initial delay, on the IO dispatcher; cancelling it in onDestroy
     * ends the loop in startTickerForTimeTracking.
     */
    private val tickerChannel = ticker(1_000, 0, Dispatchers.IO)

    /**
     * Kept observable so the ticker can replace the shown text every second without refreshing the
     * other bindings.
     */
    private val statusText = ObservableField<String>()
    private var clickListener: TaskListener? = null

    /**
     * applyAssets must run before updateStatusText, because the status labels that it sets come
     * from the style.
     */
    init {
        clickListener = onTaskClickListener
        applyAssets(assets)
        updateStatusText()
    }

    private val activeWorkInterval: WorkInterval?
        get() {
            // With no current user there is no active interval, so the task never counts as time
            // tracking.
            val personId = Person.getCurrentUserId()
            return if (personId != null) task.getActiveWorkInterval(personId) else null
        }

    private val isArchived: Boolean
        get() = task.hasStatus(Task.TaskStatus.Archived)

    private val isCompleted: Boolean
        get() = task.status == Task.TaskStatus.Completed.value

    private val isOverdue: Boolean
        get() = task.isDueDatePassed

    private val isDueToday: Boolean
        get() = task.isDueDateToday

    /**
     * The first true branch wins, so a completed task that is also overdue shows the completed
     * label. When no branch holds, statusText keeps its previous value. While tracking, the ticker
     * sets the text each second instead of setting it once here.
     */
    private fun updateStatusText() {
        when (true){
            isTimeTracking() -> startTickerForTimeTracking()
            isCompleted -> statusText.set(completedText)
            isOverdue -> statusText.set(overdueText)
            isDueToday -> statusText.set(dueTodayText + " " + DateHelper.relativeTime(task.dueDate!!.toLong()))
            isArchived -> statusText.set(archivedText)
            else -> {}
        }
    }

    private fun startTickerForTimeTracking() {
        // Each tick re-reads the active interval, so once tracking stops the ticks still arrive
        // but leave the text unchanged. Example: an interval started 90000 ms ago gives a
        // formatted duration of 90 seconds.
        launch {
            for (event in tickerChannel) {
                activeWorkInterval?.let { workInterval ->
                    val duration = DateHelper.formatDuration((DateHelper.nowMillis() - workInterval.startedAt).toLong())
                    // The bound field is set on the main dispatcher, while the ticks are produced
                    // on IO.
                    withContext(Dispatchers.Main) {
                        statusText.set(duration)
                    }
                }
            }
        }
    }

    fun getTitleText(): Spannable {
        // A null name gives an empty title; completed tasks get a strikethrough over the whole
        // text.
        val spannable = SpannableString(task.name ?: "")

        if (isCompleted) {
            spannable.setSpan(StrikethroughSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    @DrawableRes
    fun getStatusBackgroundRes(): Int {
        return if (isTimeTracking()) R.drawable.label_background_green_dark
        else if (isCompleted) R.drawable.label_background_gray_light
        else if (isOverdue || isDueToday) R.drawable.label_background_red
        else if (isArchived) R.drawable.label_background_white_gray
        else R.drawable.label_background_red
    }

    @DrawableRes
    fun getStatusIconRes(): Int {
        return if (isTimeTracking()) R.drawable.ic_task_time_tracking
        else if (isCompleted) R.drawable.ic_task_checkbox_checked
        else if (isOverdue || isDueToday) R.drawable.ic_today
        else if (isArchived) R.drawable.ic_task_archived
        else R.drawable.ic_task_due
    }

    val assigneeIconSize: Int
        get() {
            return if (task.hasAssignee()) {
                iconSize
            } else 0
        }

    fun getCompactIconSize(): Int {
        // The compact icon takes a size of zero whenever isStatusShown is true.
        return if (isStatusShown()) {
            0
        } else iconSize
    }

    fun getStatusText(): ObservableField<String> {
        return statusText
    }

    /**
     * Null notes render as empty text, and a null render result also gives an empty string.
     */
    fun getNotesText(): CharSequence {
        return MarkdownRenderer.renderMarkdown(task.notes ?: "") ?: ""
    }

    val attachmentIconSize: Int
        get() = if (task.attachmentsCount > 0) iconSize else 0

    fun getAssignee(): Person? {
        return if (!task.hasAssignee()) null else task.assignee
    }

    fun getProjectIconUrl(): String? {
        return task.section?.project?.getProjectIconUrl(true)
    }

    fun getProjectName(): String {
        return task.section?.project?.name ?: ""
    }

    val thumbnailAttachment: Attachment?
        get() {
            val attachments: List<Attachment?>? = task.attachments
            if (attachments == null || attachments.isEmpty()) return null
            for (attachment in attachments) {
                if (attachment?.hasThumbnail()== true) {
                    return attachment
                }
            }
            return null
        }

    @ColorInt
    fun getStatusColor(): Int {
        return if (isTimeTracking()) trackingColor
        else if (isCompleted) completedColor
        else if (isOverdue || isDueToday) defaultColor
        else if (isArchived) fallbackColor
        else fallbackColor
    }

    /**
     * && binds tighter than ||, so this reads: dueHighlight with any status state, or
     * overdueHighlight with overdue or due today, or tracking on its own. Example: with
     * dueHighlight false and overdueHighlight true, a completed task that is not due gives false,
     * and a tracked task gives true under any flags.
     */
    fun isStatusShown(): Boolean {
        return dueHighlight && (isCompleted || isOverdue || isDueToday || isArchived || isTimeTracking()) || overdueHighlight && (isOverdue || isDueToday) || isTimeTracking()

    }

    val isFocused: Boolean
        get() = task.isFocusTask()

    fun isTimeTracking(): Boolean {
        return activeWorkInterval != null
    }

    /**
     * False whenever the style hides attachments, even if a thumbnail exists.
     */
    fun hasThumbnail(): Boolean {
        if (!showAttachments) {
            return false
        }
        for (attachment in task.attachments) {
            if (attachment.hasThumbnail()) {
                return true
            }
        }
        return false
    }

    /**
     * Null lists count as zero. For example, two attributes and no labels give 2, so the result is
     * true. Unlike setTagViews, this ignores the showAttributes and showLabels settings.
     */
    fun hasAttributesOrLabels(): Boolean {
        val attributes = TaskAttribute.generateTaskAttributesForTask(task)
        val labels = task.labels
        val numberOfAttributesOrLabels =
            (if (attributes != null) attributes.size else 0) + if (labels != null) labels.size else 0
        return numberOfAttributesOrLabels > 0
    }

    fun hasAssignee(): Boolean {
        return task.hasAssignee()
    }

    /**
     * Both null and empty notes count as absent.
     */
    fun hasNotes(): Boolean {
        return task.notes != null && task.notes.length != 0
    }

    fun hasDetails(): Boolean {
        return hasThumbnail() || hasNotes()
    }

    fun getCompactMode(): Boolean {
        return compactMode
    }

    /**
     * The flag passed as compactMode is true only where tasks of several projects are listed
     * (search), so the project row shows there.
     */
    fun isProjectVisible(): Boolean = compactMode

    /**
     * Read from the application resources on every access rather than cached.
     */
    private val tileSpacing: Int
        get() = Meistertask.instance().resources.getDimensionPixelSize(R.dimen.spacing_task_tile)

    /** The status row, when shown, already spaces the content from the card's top edge. */
    fun getContentPadding(): Int = if (isStatusShown()) 0 else tileSpacing

    /** The notes keep a gap only above a thumbnail. */
    fun getNotesPadding(): Int = if (hasThumbnail()) tileSpacing else 0

    fun getProjectPadding(): Int = tileSpacing

    /**
     * The view argument is ignored; the click goes to the listener given at construction, together
     * with this task.
     */
    fun onClick(@Suppress("UNUSED_PARAMETER") sender: View) {
        clickListener?.onTaskSelected(task)
    }

    /**
     * Removes the registrations that applyAssets made, under the same conditions, then cancels the
     * ticker before the base class cleanup.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        Meistertask.modelChangeNotifier().removeTableListener(this, Task::class.java)
        if (task.internalID != null) {
            Meistertask.modelChangeNotifier().removeRecordListenerById(this, Task::class.java, task.remoteId)
    }

        for (label in task.labels) {
            Meistertask.modelChangeNotifier().removeRecordListenerById(this, Label::class.java, label.remoteId)
        }
        tickerChannel.cancel()
        super.onDestroy()
    }

    /**
     * Only label deletions matter here. The deleted label's listener is dropped, the cached labels
     * are cleared, and every binding is refreshed, since 0 notifies all properties.
     */
    override fun onDelete(clazz: Class<Any>, remoteId: Long) {
        if (clazz == Label::class.java) {
            Meistertask.modelChangeNotifier().removeRecordListenerById(this, Label::class.java, remoteId)
            task.clearLabelsCache()
            notifyPropertyChanged(0)
        }
    }

    /**
     * Reacts only to Task table changes whose inserted, updated or deleted ids include this task.
     * The status text is recomputed before all bindings refresh.
     */
    override fun onTableInserted(table: Class<*>?, idsInserted: Set<Long>, idsUpdated: Set<Long>, idsDeleted: Set<Long>) {
        if (table == Task::class.java && (idsInserted.contains(task.remoteId) || idsUpdated.contains(task.remoteId) || idsDeleted.contains(task.remoteId))) {
            updateStatusText()

            notifyPropertyChanged(0)
        }
    }

    /**
     * For a Task, the record listener moves to the new remoteId; removal must use the old id, so
     * it runs before the assignment. For a Label, the cached labels are cleared and all bindings
     * refresh.
     */
    override fun onUpdate(clazz: Class<Any>, remoteId: Long) {
        if (clazz == Task::class.java) {
            Meistertask.modelChangeNotifier().removeRecordListenerById(this, Task::class.java, task.remoteId)
            task.remoteId =remoteId
            Meistertask.modelChangeNotifier().addRecordListenerById(this, Task::class.java, task.remoteId)

        } else if (clazz == Label::class.java) {
            task.clearLabelsCache()

            notifyPropertyChanged(0)
        }
    }

    /**
     * Copies the style values into the fields and registers this model with the change notifier:
     * for the Task table, for its task record only when internalID is set, and for each label. It
     * is called once from init, and onDestroy undoes the registrations.
     */
    private fun applyAssets(assets: TaskViewStyle) {
        iconSize = assets.dimensionPixelSize
        completedColor = assets.primaryColor
        defaultColor = assets.secondaryColor
        trackingColor = assets.tertiaryColor
        fallbackColor = assets.completedColor
        completedText = assets.completedLabel
        dueTodayText = assets.dueLabel
        archivedText = assets.archivedLabel
        overdueText = assets.overdueLabel
        showAttributes = assets.isShowingAttributes
        descriptionText = assets.settingString
        hiddenNotesText = assets.hideDescriptionKey
        collapsedNotesText = assets.firstLinesDescriptionKey
        expandedNotesText = assets.fullDescriptionKey
        showLabels  =assets.isShowingLabels
        showAttachments = assets.isShowingAttachments

        Meistertask.modelChangeNotifier().addTableListener(this, Task::class.java)
        if (task.internalID != null) {
            Meistertask.modelChangeNotifier().addRecordListenerById(this,Task::class.java,task.remoteId)
        }
        for (label in task.labels) {
            Meistertask.modelChangeNotifier().addRecordListenerById(this, Label::class.java, label.remoteId)
        }
    }

    /* Companion object containing functions for Databinding */
    companion object {

        /**
         * Matches the notes setting against the hidden, first-lines and full keys. The hidden key
         * removes the view, the first-lines key caps it at 4 lines, and the full key removes the
         * cap. A null model or an unmatched setting leaves the view unchanged.
         */
        @BindingAdapter("descriptionVisibility")
        @JvmStatic
        fun setNotesVisibility(textView: TextView, model: TaskAdapterViewModel?) {
            if (model == null) {
                return
            }
            val notesVisibility = model.descriptionText
            if (notesVisibility == model.hiddenNotesText) {
                textView.visibility = View.GONE
            } else if (notesVisibility == model.collapsedNotesText) {
                textView.maxLines = 4
            } else if (notesVisibility == model.expandedNotesText) {
                textView.maxLines = Int.MAX_VALUE
            }
        }

        @BindingAdapter("attachment")
        @JvmStatic
        fun setAttachment(view: AttachmentView, attachment: Attachment?) {
            view.bindAttachment(attachment, false)
        }

        /**
         * Compact mode gives a square of the full thumbnail size. Otherwise the view spans the
         * parent's width at the compact thumbnail height. The existing params are changed and then
         * reassigned so the layout picks them up.
         */
        @BindingAdapter("taskCompactMode")
        @JvmStatic
        fun setLayoutSize(view: View, compactMode: Boolean) {
            val res: Resources = view.resources
            val fullSize =
                res.getDimension(R.dimen.task_row_thumbnail_size).toInt()
            val compactSize =
                res.getDimension(R.dimen.task_row_thumbnail_compact_size).toInt()

            val targetWidth = if (compactMode) fullSize else ViewGroup.LayoutParams.MATCH_PARENT
            val targetHeight = if (compactMode) fullSize else compactSize

            val params = view.layoutParams
            params.width = targetWidth
            params.height = targetHeight
            view.layoutParams = params
        }

        @BindingAdapter("imageUrl")
        @JvmStatic
        fun setImageUrl(view: ImageView, imageUrl: String?) {
            // A null or empty URL shows the unchecked checkbox drawable and starts no load.
            // Otherwise Picasso loads the URL through ImageLoadCallback into the view.
            if (imageUrl == null || imageUrl.isEmpty()) {
                view.setImageResource(R.drawable.mt_checkbox_unchecked)
                return
            }
            val callbackAware = Picasso.get().load(imageUrl)
            callbackAware.transform(ImageLoadCallback())
            callbackAware.into(view)
        }

        @BindingAdapter("resource")
        @JvmStatic
        fun setBackgroundResource(view: View, resId: Int?) {
            // A null id leaves the current background in place.
            resId?.let {
                view.setBackgroundResource(resId)
            }
        }

        @BindingAdapter("resource")
        @JvmStatic
        fun setImageDrawableRes(view: ImageView, @DrawableRes resId: Int?) {
            // A null id leaves the current drawable in place, and so does a failing load, because
            // the exception is swallowed.
            resId ?: return

            try {
                view.setImageDrawable(AppCompatResources.getDrawable(view.context, resId))
            } catch (e: Exception) {
                // Drawables that fail to load are ignored
            }
        }

        /**
         * Views are removed first, so each bind starts from an empty layout, and a null model
         * leaves it empty. With showAttributes set, every generated attribute is added. Then each
         * label is added when showLabels is set, so attributes always come before labels.
         */
        @BindingAdapter("task")
        @JvmStatic
        fun setTagViews(layout: FlowLayout, model: TaskAdapterViewModel?) {
            layout.removeAllViews()
            if (model == null) {
                return
            }

            val task = model.task ?: return
            if (model.showAttributes) {
                for (attribute in TaskAttribute.generateTaskAttributesForTask(task)) {
                    if (attribute.isImportantAttribute || model.showAttributes) {
                        val view = TaskAttributeView(layout.context)
                        view.setContent(attribute)
                        layout.addView(view)
                    }
                }
            }
            if (model.showLabels) {
                for (label in task.labels) {
                    val view = LabelTextView(layout.context)
                    view.setLabel(label)
                    layout.addView(view)
                }
            }
        }
    }

    }
