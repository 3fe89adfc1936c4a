package com.quadaro.meistertask.features.project.automations.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AutomationsBinding
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel
import com.quadaro.meistertask.view.base.SharedBaseViewActivity
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * The automations of a section: the list first, then adding or editing one automation.
 */
class AutomationsActivity : SharedBaseViewActivity(), AutomationsViewModel.AutomationsCloseListener {

    private lateinit var viewModel: AutomationsViewModel

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*> {
        viewModel = AutomationsViewModel(this, savedInstanceState, intent.getLongExtra(KEY_SECTION_ID, -1L))
        viewModel.setListener(this)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding the view model shows its fragment in the frame and sets up the toolbar.
        val binding = DataBindingUtil.setContentView<AutomationsBinding>(this, R.layout.activity_automations)
        binding.setViewModel(viewModel)
    }

    /**
     * A user without a pro account cannot open an automation; the screen closes.
     */
    override fun onClosed() {
        finish()
    }

    companion object {
        private const val KEY_SECTION_ID = "sectionId"

        @JvmStatic
        fun start(context: Context, sectionId: Long) {
            context.startActivity(Intent(context, AutomationsActivity::class.java).putExtra(KEY_SECTION_ID, sectionId))
        }
    }
}
