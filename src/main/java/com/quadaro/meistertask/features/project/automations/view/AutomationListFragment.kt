/*
 * Automation screen that lists the automations of one section, through a list view model built
 * from the section id argument and the navigator set beforehand.
 */
package com.quadaro.meistertask.features.project.automations.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.automations.viewmodel.ListAutomationsViewModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * The automations of a section.
 */
class AutomationListFragment : AutomationFragment() {

    override val layoutId: Int = R.layout.fragment_list_automations

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*> =
        ListAutomationsViewModel(requireContext(), savedInstanceState, sectionId, navigator)

    companion object {
        @JvmStatic
        fun newInstance(sectionId: Long) = AutomationListFragment().apply {
            arguments = bundleOf(KEY_SECTION_ID to sectionId)
        }
    }
}
