/*
 * Automation screen that offers the handler types to add to one section, through an add view model
 * built from the section id argument and the navigator.
 */
package com.quadaro.meistertask.features.project.automations.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.automations.viewmodel.AddAutomationsViewModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * The kinds of automation that can be added to a section.
 */
class AutomationNewFragment : AutomationFragment() {

    override val layoutId: Int = R.layout.fragment_add_automations

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*> =
        AddAutomationsViewModel(requireContext(), savedInstanceState, sectionId, navigator)

    companion object {
        @JvmStatic
        fun newInstance(sectionId: Long) = AutomationNewFragment().apply {
            arguments = bundleOf(KEY_SECTION_ID to sectionId)
        }
    }
}
