/*
 * Builds a RecyclerView list of recurring-task options, topped either by a task tile between two
 * spacing rows or by a separator and action block, then three groups that each have a header, one
 * or two preference lines, a plain row and a separator. buildItems (or setTask) must run first,
 * because it fills the row list. setSection, setInterval, setTime and setStartDate then find their
 * preference line by comparing row data with the matching field, update that field and swap in a
 * new row at the same position. Because the four line fields outlive each rebuild, titles set
 * earlier show again when buildItems runs. Row types map to layouts through layoutIds, and
 * onBindViewHolder chooses what to bind from the kind of holder and binding that was inflated.
 */
package com.quadaro.meistertask.taskdetail.options

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.view.ViewAnimationUtils
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ActionLayoutBinding
import com.quadaro.meistertask.databinding.AdapterViewModelBinding
import com.quadaro.meistertask.databinding.BadgeCountBaseBinding
import com.quadaro.meistertask.databinding.ItemBinding
import com.quadaro.meistertask.recurring.entity.RecurringTaskPrefsLine
import com.quadaro.meistertask.model.HeaderItem
import com.quadaro.meistertask.view.tasktile.TaskTileEntity
import com.quadaro.meistertask.view.tasktile.TaskTileView
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel
import com.quadaro.meistertask.view.viewholders.BindingViewHolder2
import com.quadaro.meistertask.view.viewholders.PlainViewHolder
import com.quadaro.shared.model.Section
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * onClickListener goes to every preference line and action row binding, so one listener receives
 * clicks from all of them.
 */
class OptionsAdapter(
    private val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared before the line fields because their initializers look up placeholder titles
     * through it, and Kotlin runs property initializers in declaration order.
     */
    private val context = Meistertask.safeContext
    /**
     * Empty until buildItems runs, so until then every setter finds no row and returns with no
     * effect.
     */
    private var items: MutableList<ListItem> = mutableListOf()

    /**
     * The four line fields hold the current data of their rows: buildItems puts these objects into
     * the list, and the setters find a row by comparing its data with the field, so each field
     * must keep matching its row between calls.
     */
    private var sectionItem = RecurringTaskPrefsLine(
        R.id.line_id_section,
        R.drawable.ic_section,
        context.getString(R.string.placeholder_choose)
    )

    private var intervalItem = RecurringTaskPrefsLine(
        R.id.line_id_interval,
        R.drawable.ic_repeat,
        context.getString(R.string.action_choose_interval)
    )
    private var timeItem = RecurringTaskPrefsLine(
        R.id.line_id_time,
        0,
        context.getString(R.string.recurring_event_label_at)
    )
    private var locationItem = RecurringTaskPrefsLine(
        R.id.line_id_start_date,
        R.drawable.ic_marker,
        context.getString(R.string.placeholder_choose)
    )

    /* ktlint-disable max-line-length */
    private val layoutIds = SparseIntArray(6).apply {
        // Maps each view type to its layout; onCreateViewHolder reads it for every type except the
        // task tile.
        put(TYPE_DETAILS, R.layout.adapter_default_header)
        put(TYPE_SPACING, R.layout.item_spacing_divider)
        put(TYPE_PLAIN, R.layout.item_plain)
        put(TYPE_SEPARATOR, R.layout.item_separator_divider)
        put(TYPE_BADGE_COUNT_BASE, R.layout.adapter_space)
        put(TYPE_TASK_TILE, R.layout.item_task_attachment)
        put(TYPE_ACTION, R.layout.adapter_task_recurring_add_template)
        put(TYPE_ITEM, R.layout.adapter_task_recurring_prefs_line)
    }
    /**
     * Does nothing by default; called with the tapped tile's entity through the listener set in
     * onCreateViewHolder.
     */
    var onTaskTileClick: (TaskTileEntity) -> Unit = {}

    /**
     * A null section is ignored. A new line object carrying the section's icon, name and color is
     * built here, but if no row currently holds sectionItem the method returns before the field is
     * replaced, so the section is not kept for a later buildItems.
     */
    fun setSection(section: Section?) {
        section ?: return
        val sectionListItem = items.firstOrNull { it.data == sectionItem } ?: return
        val index = items.indexOf(sectionListItem)

        val iconRes = section.getSectionIconResourceID()
        sectionItem = RecurringTaskPrefsLine(
            R.id.line_id_section,
            iconRes,
            section.name,
            section.getColor(),
            true
        )

        // ListItem fields are read-only, so the row is replaced at the same index, keeping its old
        // id with the new data, and only that position is redrawn.
        items.removeAt(index)
        items.add(index, ListItem(sectionListItem.id, TYPE_ITEM, sectionItem))
        notifyItemChanged(index)
    }

    /**
     * Unlike setSection, this changes the title of the existing line object in place and then
     * stores that same object back in the field.
     */
    fun setInterval(interval: String?) {
        if (interval.isNullOrBlank()) {
            return
        }

        // Inside this lambda, intervalItem still means the field, because the local of the same
        // name is not in scope until its declaration ends; after that, the field is reached as
        // this.intervalItem.
        val intervalItem = items.firstOrNull { it.data == intervalItem } ?: return
        val index = items.indexOf(intervalItem)
        val data = (intervalItem.data as? RecurringTaskPrefsLine) ?: return
        data.title = interval
        this.intervalItem = data
        items.removeAt(index)
        items.add(index, ListItem(intervalItem.id, TYPE_ITEM, this.intervalItem))
        notifyItemChanged(index)
    }

    /**
     * Expects time to begin with hours and minutes in HH:mm form; SimpleDateFormat.parse throws
     * ParseException otherwise, and nothing here catches it.
     */
    fun setTime(time: String?) {
        if (time.isNullOrBlank()) {
            return
        }

        val timeItem = items.firstOrNull { it.data == timeItem } ?: return
        val index = items.indexOf(timeItem)
        // The title becomes the at label, a colon and a space, then the time in the locale's short
        // style, so an input of 14:30 shows as 2:30 PM after the label in an English US locale.
        val formattedInterval =
            context.getString(R.string.recurring_event_label_at) + ": " + DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                .format(SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time).run { Date(this.time) })
        val data = (timeItem.data as? RecurringTaskPrefsLine) ?: return
        data.title = formattedInterval
        this.timeItem = data
        items.removeAt(index)
        items.add(index, ListItem(timeItem.id, TYPE_ITEM, this.timeItem))
        notifyItemChanged(index)
    }

    /**
     * The row updated here is the one built from locationItem, whose id is line_id_start_date.
     */
    fun setStartDate(startDate: String?) {
        if (startDate.isNullOrBlank()) {
            return
        }

        val locationItem = items.firstOrNull { it.data == locationItem } ?: return
        val index = items.indexOf(locationItem)

        // Parses year-month-day text and formats it in the locale's long date style; runCatching
        // turns any parse failure into null, so the raw input is shown instead.
        val formattedStartDate = kotlin.runCatching {
            DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
                .format(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(startDate).run { Date(this.time) })
        }.getOrNull()

        val data = (locationItem.data as? RecurringTaskPrefsLine) ?: return
        data.title = formattedStartDate ?: startDate
        this.locationItem = data
        items.removeAt(index)
        items.add(index, ListItem(locationItem.id, TYPE_ITEM, this.locationItem))
        notifyItemChanged(index)
    }

    /**
     * Rebuilds every row; the line fields keep their current values, so titles set earlier appear
     * in the rebuilt list.
     */
    fun setTask(task: TaskTileEntity?) {
        buildItems(task)
    }

    /**
     * Ids equal row positions. Without a task, the top block takes ids 0 to 4 and the common rows
     * 5 to 20, for 21 rows; with a task, the top block takes 0 to 2 and the common rows 3 to 18,
     * for 19 rows.
     */
    fun buildItems(task: TaskTileEntity? = null) {
        val list = mutableListOf<ListItem>()
        var lastId: Long

        if (task == null) {
            list += ListItem(id = 0, type = TYPE_SEPARATOR)
            list += ListItem(id = 1, type = TYPE_SPACING)
            list += ListItem(id = 2, type = TYPE_ACTION)
            list += ListItem(id = 3, type = TYPE_PLAIN)
            list += ListItem(id = 4, type = TYPE_SEPARATOR)
            lastId = 5
        } else {
            // These rows carry a spacing dimension resource id as data, which onBindViewHolder
            // passes to the binding's badgeCount.
            list += ListItem(id = 0, type = TYPE_BADGE_COUNT_BASE, data = R.dimen.spacing_task_tile)
            list += ListItem(id = 1, type = TYPE_TASK_TILE, data = task)
            list += ListItem(id = 2, type = TYPE_BADGE_COUNT_BASE, data = R.dimen.spacing_task_tile)
            lastId = 3
        }

        list += ListItem(id = lastId++, type = TYPE_SPACING)
        list += ListItem(id = lastId++, type = TYPE_DETAILS, data = HeaderItem(context.getString(R.string.task_options_header)))
        list += ListItem(id = lastId++, type = TYPE_ITEM, data = sectionItem)
        list += ListItem(id = lastId++, type = TYPE_PLAIN)
        list += ListItem(id = lastId++, type = TYPE_SEPARATOR)
        list += ListItem(id = lastId++, type = TYPE_SPACING)
        list += ListItem(id = lastId++, type = TYPE_DETAILS, data = HeaderItem(context.getString(R.string.task_time_header)))
        list += ListItem(id = lastId++, type = TYPE_ITEM, data = intervalItem)
        list += ListItem(id = lastId++, type = TYPE_ITEM, data = timeItem)
        list += ListItem(id = lastId++, type = TYPE_PLAIN)
        list += ListItem(id = lastId++, type = TYPE_SEPARATOR)
        list += ListItem(id = lastId++, type = TYPE_SPACING)
        list += ListItem(id = lastId++, type = TYPE_DETAILS, data = HeaderItem(context.getString(R.string.task_location_header)))
        list += ListItem(id = lastId++, type = TYPE_ITEM, data = locationItem)
        list += ListItem(id = lastId++, type = TYPE_PLAIN)
        // The final row takes lastId as it is, since the earlier post-increments already moved it
        // one past the previous id.
        list += ListItem(id = lastId, type = TYPE_SEPARATOR)

        // The whole list is swapped and every row is redrawn, so any position found before this
        // call no longer holds.
        items = list
        this@OptionsAdapter.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Returns null for rows built without data; T is inferred from where the result goes, such as
     * a binding setter or the bind parameter.
     */
    fun <T> getItem(position: Int): T? {
        return items[position].data as? T
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TaskTileViewHolder -> {
                holder.bind(getItem(position))
            }

            is BindingViewHolder2 -> {
                // Holders inflated from layouts without data binding, and bindings of any other
                // kind, get nothing bound here and keep their layout as inflated.
                when (val binding = holder.binding) {
                    is AdapterViewModelBinding -> {
                        // The header row's HeaderItem is wrapped in a new view model on every
                        // bind.
                        binding.setViewModel(HeaderItemViewModel(null, getItem(position)))
                        binding.executePendingBindings()
                    }

                    is ItemBinding -> {
                        binding.setClickListener(onClickListener)
                        binding.setItem(getItem(position))
                        binding.executePendingBindings()
                        val item = binding.item
                        // Passes true only for the time line, which sits right below the interval
                        // line in the time group; every other preference line gets false.
                        ViewAnimationUtils.setVisible(binding.topSeparator, item?.id == R.id.line_id_time)
                    }

                    is ActionLayoutBinding -> {
                        binding.clickListener = onClickListener
                        binding.executePendingBindings()
                    }

                    is BadgeCountBaseBinding -> {
                        binding.badgeCount = getItem(position)
                        binding.executePendingBindings()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Task tiles are built in code rather than inflated from layoutIds.
        return if (viewType != TYPE_TASK_TILE) {
            var layoutId = layoutIds.get(viewType)
            // SparseIntArray.get returns 0 for a type with no entry, so an unknown type falls back
            // to the separator layout.
            if (layoutId == 0) {
                layoutId = R.layout.item_separator_divider
            }
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                layoutId,
                parent,
                false
            )
            if (binding == null) {
                // use a generic view holder if this is not a data binding layout
                val view = LayoutInflater.from(parent.context)
                    .inflate(layoutId, parent, false)
                PlainViewHolder(view)
            } else {
                // Otherwise use a standard data binding holder
                BindingViewHolder2(binding)
            }
        } else {
            val tileView = TaskTileView(parent.context)
            tileView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // the listener is read on each click, so later changes to onTaskTileClick apply
            tileView.onTaskTileClickListener = { onTaskTileClick(it) }
            TaskTileViewHolder(tileView)
        }
    }

    /**
     * A plain class, so its equality is identity; this is why the setters find rows by comparing
     * data rather than ListItem instances.
     */
    class ListItem(val id: Long, val type: Int, val data: Any? = null)

    class TaskTileViewHolder(
        private val taskTileView: TaskTileView
    ) : RecyclerView.ViewHolder(taskTileView) {

        /**
         * A null task leaves the tile showing whatever it was last bound to.
         */
        fun bind(task: TaskTileEntity?) {
            if (task != null) {
                taskTileView.bind(task)
            }
        }
    }

    /**
     * These values serve both as the keys of layoutIds and as the view types that RecyclerView
     * passes to onCreateViewHolder.
     */
    companion object {
        private const val TYPE_SPACING = 0
        private const val TYPE_PLAIN = 1
        private const val TYPE_SEPARATOR = 2
        private const val TYPE_DETAILS = 3
        private const val TYPE_TASK_TILE = 4
        private const val TYPE_ACTION = 5
        private const val TYPE_ITEM = 6
        private const val TYPE_BADGE_COUNT_BASE = 7
    }
}
