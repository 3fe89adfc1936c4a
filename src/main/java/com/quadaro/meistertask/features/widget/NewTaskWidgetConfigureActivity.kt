/*
 * Shows the configuration screen for the widget, binding a WidgetConfigurationViewModel to the
 * layout as its model. createViewModel stores the view model in a lateinit field that onCreate
 * then reads. The base class must call it before the binding line runs, or reading the field
 * throws.
 */
package com.quadaro.meistertask.features.widget

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.WidgetConfigurationBinding
import com.quadaro.meistertask.view.base.SharedBaseViewActivity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import app.tracking.Analytics

/**
 * The configuration screen for the [NewTaskWidget] AppWidget.
 */
class NewTaskWidgetConfigureActivity : SharedBaseViewActivity() {

    private lateinit var viewModel: WidgetConfigurationViewModel

    override fun createViewModel(bundle: Bundle?): BaseViewModel<BaseMeisterModel> {
        viewModel = WidgetConfigurationViewModel(bundle, this)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the view model to the layout
        val binding: WidgetConfigurationBinding = DataBindingUtil.setContentView(this, R.layout.widget_new_task_configure)
        binding.model = viewModel
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only when it is first created.
        Analytics.events.trackScreen("Widget Configuration")
    }

    companion object
}
