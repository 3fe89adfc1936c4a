/*
 * Shows the items of a TaskListViewModel in a RecyclerView and turns the view model's event
 * streams into dialogs and task screens. The adapter is built once in onCreate, attached to the
 * recycler in onViewCreated, and filled by the items observer registered in onActivityCreated.
 * Each onStart asks the view model to refresh. Choices made in the sort and checklist dialogs go
 * back to the view model, except opening a task or checklist item, which the fragment starts
 * itself.
 */
package com.quadaro.meistertask.mytasks.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.dialog.ListDialog
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.BaseTaskListBinding
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.TaskListViewModel
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.mytasks.provider.TaskListAdapter
import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.mvvm.base.BaseViewModelFragment

class MyTasksFragment : BaseViewModelFragment<TaskListViewModel>() {

    private lateinit var viewBinding: BaseTaskListBinding

    private var adapter: TaskListAdapter? = null

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the current view and is
     * registered again for each new view.
     */
    private fun observeViewModel() {
        // If the adapter is still null, the item list is dropped.
        viewModel.items.observe(viewLifecycleOwner, Observer { adapter?.setItems(it) })
        viewModel.sortDialogEvent.observe(viewLifecycleOwner, Observer {
            // The payload splits into the option labels and the index of the sort type to show as
            // checked.
            it.take()?.let { (options, type) -> showSortDialog(options, type) }
        })
        viewModel.checklistItemMenuEvent.observe(viewLifecycleOwner, Observer {
            it.take()?.let { pChlI -> buildChecklistMenu(pChlI) }
        })
        viewModel.openTaskEvent.observe(viewLifecycleOwner, Observer {
            it.take()?.let {
                TaskDetailActivity.startTask(requireContext(), it)
            }
        })
    }

    /**
     * This runs after onCreateView, so viewLifecycleOwner already exists for the observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter lives as long as the fragment, not the view, so a recreated view reuses it;
        // viewModel must be ready by onCreate.
        adapter = TaskListAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_task_list, container, false)
        viewBinding.viewModel = viewModel
        // Lets LiveData bound in the layout update while the view is alive.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.apply {
            // The qualifier is needed because inside apply a bare adapter would be the
            // RecyclerView's own property.
            adapter = this@MyTasksFragment.adapter
            itemAnimator = null
            // Keeps up to 30 off-screen item views ready for reuse.
            setItemViewCacheSize(30)
        }
    }

    override fun createViewModel(bundle: Bundle?) = TaskListViewModel(bundle)

    private fun showSortDialog(sequences: Array<CharSequence>, i: Int) {
        ListDialog.newBuilder().apply {
            setTitleRes(R.string.sort_by)
            setItems(sequences)
            setCheckedItem(i)
            // which is the position of the tapped option, passed on unchanged.
            setListListener(DialogInterface.OnClickListener { _, which ->
                viewModel.onSortTypeSelected(which)
            })
        }.show(childFragmentManager, "sort")
    }

    private fun buildChecklistMenu(pChlI: PersonalChecklistItem) {
        ListDialog.ListDialogBuilder().apply {
            setCancelable(true)
            setTitle("\"" + pChlI.name + "\"")
            setItems(arrayOf(getString(R.string.open), getString(R.string.remove)))
            setPositiveButtonRes(R.string.cancel)
            setListListener(DialogInterface.OnClickListener { _, i ->
                when (i) {
                    // Positions follow the items array: 0 opens the item, 1 removes it, and any
                    // other value does nothing.
                    0 -> {
                        TaskDetailActivity.openChecklistItem(
                            requireContext(),
                            pChlI.remoteId
                        )
                    }
                    1 -> viewModel.removeChecklistItem(pChlI)
                }
            })
        }.show(childFragmentManager, "pChlMenu")
    }

    companion object {
        fun newInstance(retainInstance: Boolean) =
            MyTasksFragment().apply {
                this.retainInstance = retainInstance
            }
    }
}
