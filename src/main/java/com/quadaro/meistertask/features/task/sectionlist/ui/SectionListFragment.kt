/*
 * Shows a project's sections and lets the user pick one for the task. The view model is built from
 * the builder in the navigation arguments and is flagged as shared. Once the view exists,
 * loadSectionList fills the list for the argument's projectId. A click hands the chosen section to
 * setTaskSection and then pops this screen.
 */
package com.quadaro.meistertask.features.task.sectionlist.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.sectionlist.adapter.SectionListAdapter
import com.quadaro.meistertask.util.toolbar.enableToolbarBackButton
import com.quadaro.meistertask.util.toolbar.setToolbarTitleRes
import com.quadaro.shared.model.Section
import com.quadaro.shared.mvvm.base.BaseViewModelFragment

class SectionListFragment : BaseViewModelFragment<TaskDetailViewModel>(),
    SectionListAdapter.SectionClickListener {

    override fun createViewModel(data: Bundle?): TaskDetailViewModel = fragmentArgs.viewModelBuilder.build()

    /**
     * This is the application context, not the fragment's own. It is declared above adapter so
     * that it is already set when the adapter is constructed, because Kotlin runs property
     * initializers in order.
     */
    private val context: Context = Meistertask.appContext

    private val adapter: SectionListAdapter = SectionListAdapter(context, this)
    private val fragmentArgs by navArgs<SectionListFragmentArgs>()

    init {
        isSharedViewModel = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_section_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableToolbarBackButton()
        setToolbarTitleRes(R.string.section_list_title)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter

        // The sections arrive through the callback and go straight to the adapter, which is
        // already attached to the RecyclerView.
        viewModel.loadSectionList(fragmentArgs.projectId) { sections ->
            adapter.setSections(sections)
        }
    }

    override fun onSectionClick(section: Section) {
        // The choice is stored on the view model before this fragment leaves the back stack.
        viewModel.setTaskSection(section)
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
