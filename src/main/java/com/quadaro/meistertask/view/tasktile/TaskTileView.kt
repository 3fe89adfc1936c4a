/*
 * Renders one task as a tile: init inflates a data-binding layout into this FrameLayout, bind
 * pushes a TaskTileEntity into it, and the click-listener setter wraps a callback that reports the
 * currently bound entity. The companion's static helpers adjust child views, several reading
 * display toggles from SharedSettings preferences on each call, so a changed setting applies the
 * next time they run.
 */
package com.quadaro.meistertask.view.tasktile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AttachmentItemBinding2 as ViewTaskTileBinding
import com.quadaro.meistertask.util.toolbar.ResourceKey
import com.quadaro.meistertask.util.toolbar.SharedSettings
import com.quadaro.meistertask.view.AttachmentView
import com.quadaro.meistertask.view.AvatarView
import com.quadaro.meistertask.view.LabelTextView
import com.quadaro.meistertask.view.TaskAttributeView
import com.quadaro.meistertask.model.TaskAttribute
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.TaskLabel
import app.util.view.ViewAnimationUtils
import org.apmem.tools.layouts.FlowLayout

class TaskTileView(context: Context) : FrameLayout(context) {

    private lateinit var viewBinding: ViewTaskTileBinding
    init {
        initViewBinding()
    }

    private fun initViewBinding() {
        viewBinding = ViewTaskTileBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(taskTileEntity: TaskTileEntity) {
        viewBinding.action = taskTileEntity
        // Flushes pending bindings now rather than on the next frame, so the child views show the
        // new entity before bind returns.
        viewBinding.executePendingBindings()
    }

    var onTaskTileClickListener: (TaskTileEntity) -> Unit = EmptyTileClickAction
        set(value) {
            // The guard wires the click handler only once the layout is inflated, while the field
            // always keeps the latest callback; the initial default assignment does not run this
            // setter.
            if (this::viewBinding.isInitialized) {
                // The lambda reads viewBinding.action at click time, so after bind(a) then bind(b)
                // a click passes b, not the entity bound when the listener was set.
                viewBinding.clickListener = View.OnClickListener { view ->
                    value.invoke(viewBinding.action)
                }
                viewBinding.executePendingBindings()
            }
            field = value
        }

    companion object BindingAdapters {
        @JvmStatic
        fun bindAttachment(view: AttachmentView, attachment: Attachment?) {
            val key = ResourceKey.Attachment
            val defaultValue = key.default as Boolean
            val sharedPreferences = SharedSettings.sharedSettingsPrefs()
            val showAttachments: Boolean = sharedPreferences.getBoolean(
                view.context.getString(key.resourceKey),
                defaultValue
            )
            // Both conditions must hold: a present attachment with the setting off, or the setting
            // on with a null attachment, hides the view.
            if (attachment != null && showAttachments) {
                ViewAnimationUtils.animateVisibility(view, true)
                view.bindAttachment(attachment, false)
            } else {
                ViewAnimationUtils.animateVisibility(view, false)
            }
        }

        @JvmStatic
        fun bindAssignee(view: AvatarView, person: Person?) {
            view.setupWithPerson(person)
        }

        @JvmStatic
        fun addAttributesAndLabels(
            view: FlowLayout,
            taskAttributes: List<TaskAttribute>?,
            taskTags: List<TaskLabel>?
        ) {
            // Clears children first so running this again on the same FlowLayout replaces, rather
            // than appends to, the earlier attributes and labels.
            view.removeAllViews()

            val showLabelsKey = ResourceKey.Tags
            val showLabelsDefault = showLabelsKey.default as Boolean
            val sharedPreferences = SharedSettings.sharedSettingsPrefs()
            val showLabels: Boolean = sharedPreferences.getBoolean(
                view.context.getString(showLabelsKey.resourceKey),
                showLabelsDefault
            )

            val showAttributesKey = ResourceKey.Indicators
            val showAttributesDefault = showAttributesKey.default as Boolean
            val showAttributes: Boolean = SharedSettings.sharedSettingsPrefs().getBoolean(
                view.context.getString(showAttributesKey.resourceKey),
                showAttributesDefault
            )

            // Add attributes
            if (showAttributes) {
                // Attributes are added before labels, so they come first in the flow; a null list
                // adds nothing.
                taskAttributes?.forEach {
                    val taskAttributeView = TaskAttributeView(view.context)
                    taskAttributeView.setContent(it)
                    view.addView(taskAttributeView)
                }
            }

            // Add labels
            if (showLabels) {
                taskTags?.forEach {
                    val labelTextView = LabelTextView(view.context)
                    labelTextView.setLabel(it.label)
                    view.addView(labelTextView)
                }
            }
        }

        @JvmStatic
        fun applyNotesLines(
            textView: TextView,
            withNoteOrAttachment: Boolean
        ) {
            // Returning early leaves the TextView's visibility and maxLines as they were.
            if (!withNoteOrAttachment) {
                return
            }

            val notesLinesKey = ResourceKey.NotesLines
            val sharedPreferences = SharedSettings.sharedSettingsPrefs()
            val notesLinesPref = sharedPreferences.getString(
                textView.context.getString(notesLinesKey.resourceKey),
                notesLinesKey.default as String
            )
            val resources = textView.context.resources

            // The stored preference string is matched against the setting resource strings; a
            // value matching none changes nothing, and only the none case alters visibility.
            when (notesLinesPref) {
                resources.getString(R.string.settings_tile_lines_none) -> {
                    // Notes none
                    textView.visibility = View.GONE
                }
                resources.getString(R.string.settings_tile_lines_four) -> {
                    // Notes limited to 4 lines
                    textView.maxLines = 4
                }
                resources.getString(R.string.settings_tile_lines_all) -> {
                    // Notes without limit
                    textView.maxLines = Integer.MAX_VALUE
                }
            }
        }

        @JvmStatic
        fun applyTitleSizing(view: View, taskTitle: String?) {
            // True whenever the title is non-null and non-empty: "Fix" gives true, while null or
            // "" give false.
            val hasNoteOrAttachment = !taskTitle.isNullOrEmpty()
            val resources = view.resources
            val wrapContentMeasure = resources.getDimension(R.dimen.ite_detail_view_mask_height).toInt()
            val noWrapContentMeasure = resources.getDimension(R.dimen.ite_overview_item_attachment_view_height).toInt()
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = if (hasNoteOrAttachment) wrapContentMeasure else noWrapContentMeasure
            // The view must already have layout params, since they are changed in place;
            // reassigning them afterwards makes the view request a new layout.
            val params = view.layoutParams
            // With a non-empty title both width and height use the mask-height dimension;
            // otherwise width matches the parent and height uses the attachment-view dimension.
            params.width = if (hasNoteOrAttachment) wrapContentMeasure else width
            params.height = height
            view.layoutParams = params
        }
    }
}
