/*
 * Shows the project's filter sheet: a three-page pager of assignees, labels and due-date ranges,
 * plus a row of chips for the active filter. Selections made in the pager's adapters call back
 * into this fragment. The fragment records each one for state saving and forwards it to the shared
 * ProjectDetailViewModel through FilterListener. In onCreate the pager adapter and FilterViewModel
 * are built, and any saved selection is pushed back into the adapters. Once the activity exists,
 * the fragment watches the project view model's reload signal to rebuild the chips and its sheet
 * offset to update the fade.
 */
package com.quadaro.meistertask.features.project.filter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.CountBaseBinding
import com.quadaro.meistertask.databinding.FragmentFilterBinding
import com.quadaro.meistertask.databinding.PersonBinding
import com.quadaro.meistertask.duedate.mapping.TaskFilter
import com.quadaro.meistertask.duedate.mapping.TaskFilter.DueDateRange
import com.quadaro.meistertask.features.project.detail.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.view.LabeledViewStyle
import com.quadaro.meistertask.view.people.PersonListAdapter
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Person
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.mvvm.base.ViewModelFactory

class FilterFragment :
    BaseViewModelFragment<ProjectDetailViewModel>(),
    PersonListAdapter.SelectionListener,
    FilterTagAdapter.TagListener,
    DueDateAdapter.DueDateListener,
    FilterViewModel.FilterCallback {

    private var filterViewModel: FilterViewModel? = null
    private var pagerAdapter: FilterPagerAdapter? = null

    /**
     * Null when the fragment has no arguments, and -1 when arguments exist but lack the id;
     * onCreate only builds the pager when this is non-null.
     */
    private val projectId: Long? by lazy { arguments?.getLong(ARG_PROJECT_ID, -1) }
    private val projectToken: String? by lazy { arguments?.getString(ARG_PROJECT_TOKEN) }

    /**
     * These three fields mirror the current selection so that onSaveInstanceState can store it and
     * onCreate can hand it back to the pager adapter after recreation.
     */
    private var selectedPersonId: Long? = null
    private var selectedTagIds: MutableList<Long>? = mutableListOf()
    private var selectedDueDate: DueDateRange? = null

    private var listener: FilterListener? = null

    /**
     * Set in the initializer so the flag already holds before any lifecycle callback of the base
     * class runs.
     */
    init {
        isSharedViewModel = true
    }

    /**
     * Falls back to -1 when there are no arguments, matching the default projectId gives for a
     * missing key.
     */
    override fun createViewModel(savedState: Bundle?): ProjectDetailViewModel =
        ProjectDetailViewModel(savedState, projectId ?: -1, projectToken)

    /**
     * Clears the stored assignee and reports it, then always returns true. A null person gets
     * through with no state change and no callback.
     */
    override fun shouldDeselect(person: Person?): Boolean {
        person?.run {
            selectedPersonId = null
            listener?.onAssigneeCleared(this)
        }

        return true
    }

    override fun onPersonSelected(person: Person?) {
        person?.run {
            selectedPersonId = remoteId
            listener?.onAssigneeSelected(this)
        }
    }

    override fun onTagAdded(tag: Label) {
        listener?.onTagAdded(tag)
        selectedTagIds?.add(tag.remoteId)
    }

    override fun onTagRemoved(tag: Label) {
        listener?.onTagRemoved(tag)
        selectedTagIds?.remove(tag.remoteId)
    }

    override fun onDueDateSelected(dueDate: DueDateRange) {
        selectedDueDate = dueDate
        listener?.onDueDateSelected(dueDate)
    }

    override fun onDueDateCleared(dueDate: DueDateRange) {
        selectedDueDate = null
        listener?.onDueDateCleared(dueDate)
    }

    override fun onApply() {
        listener?.onFilterCleared()
    }

    /**
     * Observers are registered here rather than in onCreate because they are bound to
     * viewLifecycleOwner, which only exists once the view has been created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeViewModel()
    }

    //region VIEWS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ProjectDetailViewModel acts as the FilterListener. Every selection callback in this
        // fragment reaches it through this reference, and onDetach clears it, so later callbacks
        // go nowhere.
        listener = viewModel
        // Without a project id no pager adapter or FilterViewModel is created, so filterViewModel
        // stays null and every call on it becomes a no-op.
        projectId?.let {
            pagerAdapter = FilterPagerAdapter(requireContext(), it, this, this, this)
            setupViewModel(pagerAdapter!!)
        }

        // Restoring after the adapter exists lets restoreFilter mark the saved selection. A
        // missing person key means no assignee was selected, because onSaveInstanceState writes
        // keys only for non-null values.
        if (savedInstanceState != null) {
            selectedPersonId = if (savedInstanceState.containsKey(PERSON_KEY)) savedInstanceState.getLong(PERSON_KEY) else null
            selectedTagIds = savedInstanceState.getLongArray(TAG_KEY)?.toMutableList()
            selectedDueDate = savedInstanceState.getSerializable(DUEDATE_KEY) as? DueDateRange
            pagerAdapter?.restoreFilter(selectedPersonId, selectedTagIds, selectedDueDate)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentFilterBinding.inflate(inflater, container, false)
        binding.viewModel = filterViewModel
        return binding.root
    }
    //endregion

    //region LIFECYCLE
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each key is written only for a non-null value, which is what lets onCreate read an
        // absent key as no selection.
        selectedPersonId?.run { outState.putLong(PERSON_KEY, this) }
        selectedDueDate?.run { outState.putSerializable(DUEDATE_KEY, this) }
        selectedTagIds?.run { outState.putLongArray(TAG_KEY, this.toLongArray()) }

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        filterViewModel?.onStart()
    }

    override fun onStop() {
        super.onStop()
        filterViewModel?.onStop()
    }
    //endregion

    //region PRIVATE
    private fun observeViewModel() {
        // When a reload is signalled the chips are rebuilt, and if that removed unknown label ids
        // from the filter, the sheet state is toggled.
        viewModel.reloadSignalData.observe(
            viewLifecycleOwner,
            Observer {
                if (refreshChips(viewModel.filter)) {
                    viewModel.toggleSheetState()
                }
            }
        )

        viewModel.sheetOffsetData.observe(
            viewLifecycleOwner,
            Observer {
                onOffsetChanged(it, viewModel.filter.hasFilters())
            }
        )
    }

    private fun setupViewModel(pagerAdapter: FilterPagerAdapter) {
        // ViewModelProvider only runs the factory when no FilterViewModel is stored for this
        // fragment yet. A retained instance still holds its earlier adapter and callback, so both
        // are reassigned to the current ones right after.
        this@FilterFragment.filterViewModel = ViewModelProvider(this, ViewModelFactory { FilterViewModel(pagerAdapter, this) })[FilterViewModel::class.java]
        this@FilterFragment.filterViewModel?.adapter = pagerAdapter
        this@FilterFragment.filterViewModel?.callback = this
    }

    fun onOffsetChanged(offset: Float, hasFilters: Boolean) {
        filterViewModel?.updateFade(offset, hasFilters)
    }

    /**
     * Builds one chip per label id, one for the assignee and one for the due-date range, then
     * hands all of them to FilterViewModel. It returns false without touching anything when the
     * fragment has no context. It returns true when at least one id had no matching Label and was
     * removed. Example: ids [3, 8] where only label 3 exists give one label chip, drop 8 from the
     * filter and return true.
     */
    fun refreshChips(filter: TaskFilter): Boolean {
        val context = context ?: return false

        var needRefresh = false
        val chips = ArrayList<View>()

        // Loops over a copy of the ids, so removeTaskId calls inside the loop do not change the
        // sequence being iterated.
        for (taskId in filter.taskIds.toList()) {
            val tag = BaseMeisterModel.findModelWithId(Label::class.java, taskId)
            if (tag != null) {
                val item = LabeledViewStyle(context)
                item.setLabel(tag)
                chips.add(item)
            } else {
                needRefresh = true
                filter.removeTaskId(taskId)
            }
        }

        // assigneeId is a person id. The unassigned sentinel gets a placeholder person
        // with the localized "unassigned" name.
        filter.assigneeId?.apply {
            val person: Person? = if (this == Person.UNASSIGNED_PERSON_ID) {
                Person.getUnassignedUser(context.resources.getString(R.string.person_unassigned))
            } else {
                BaseMeisterModel.findModelWithId(Person::class.java, this)
            }
            val binding: PersonBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.adapter_member_recent,
                null,
                false
            )
            // A failed lookup leaves person null, and the chip is still added, bound to a null
            // item.
            binding.setVariable(BR.item, person)
            binding.setVariable(BR.showCheckMarkImage, true)
            val view = binding.root
            chips.add(view)
        }

        filter.dueDateRange?.let {
            val binding: CountBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.adapter_filter_duedate,
                null,
                false
            )
            // Only the range's label resource is bound, so the chip shows the range name alone.
            binding.setVariable(BR.label, it.labelRes)
            val view = binding.root
            chips.add(view)
        }

        filterViewModel?.populateViews(chips)
        return needRefresh
    }
    //endregion

    companion object {
        /**
         * Bundle keys for the saved selection; onSaveInstanceState and onCreate must use the same
         * ones.
         */
        private val TAG_KEY = "stateSelectedTagsIds"
        private val PERSON_KEY = "stateSelectedPersonIds"
        private val DUEDATE_KEY = "stateSelectedDueDate"
        private val ARG_PROJECT_ID = "PROJECT_ID"
        private val ARG_PROJECT_TOKEN = "PROJECT_TOKEN"

        /**
         * Id and token are stored as arguments, which projectId and projectToken read lazily and
         * which stay with the fragment when it is recreated.
         */
        fun newInstance(projectId: Long, projectToken: String?): FilterFragment {
            val filterFragment = FilterFragment()

            val args = Bundle()
            args.putLong(ARG_PROJECT_ID, projectId)
            args.putString(ARG_PROJECT_TOKEN, projectToken)
            filterFragment.arguments = args

            return filterFragment
        }
    }

    /**
     * Receives every filter change made through this fragment; here it is implemented by the
     * shared ProjectDetailViewModel.
     */
    interface FilterListener {
        fun onAssigneeSelected(person: Person)
        fun onAssigneeCleared(person: Person)
        fun onTagAdded(tag: Label)
        fun onTagRemoved(tag: Label)
        fun onDueDateSelected(dueDate: DueDateRange)
        fun onDueDateCleared(dueDate: DueDateRange)
        fun onFilterCleared()
    }
}
