/*
 * Shows the task entry screen that a widget tap opens, placed over the widget's own spot on the
 * home screen. createViewModel reads the widget id from the launch intent and builds the
 * NewTaskWidgetViewModel, and onCreate then binds it to the layout. The base class must therefore
 * call createViewModel before this onCreate reaches the binding. The activity closes itself as
 * soon as it is paused.
 */
package com.quadaro.meistertask.features.widget

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.AbstractNewTaskWidgetBinding
import com.quadaro.meistertask.util.DeviceUtils
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import app.mvvm.ui.BaseViewModelActivity

class NewTaskWidgetActivity : BaseViewModelActivity() {

    private lateinit var viewModel: NewTaskWidgetViewModel

    private var binding: AbstractNewTaskWidgetBinding? = null

    override fun createViewModel(bundle: Bundle?): BaseViewModel<BaseMeisterModel> {
        // The !! throws if the intent carries no extras at all. When only the id is missing, the
        // value falls back to INVALID_APPWIDGET_ID.
        val id = intent.extras!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        viewModel = NewTaskWidgetViewModel(bundle, this, id)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<AbstractNewTaskWidgetBinding>(this, R.layout.widget_activity_new_task)
        binding?.viewModel = viewModel

        // Give the container the same position and size as the widget, if the intent has source bounds
        val sourceBounds = intent.sourceBounds
        if (sourceBounds != null) {
            val params = binding?.container?.layoutParams as FrameLayout.LayoutParams
            // The source bounds are in screen coordinates, so the status bar height is taken off
            // the top margin to line the container up with the widget.
            params.setMargins(sourceBounds.left, sourceBounds.top - DeviceUtils.getStatusBarHeight(this), 0, 0)
            params.width = sourceBounds.width()
            params.height = sourceBounds.height()
            binding?.container?.layoutParams = params
        }
    }

    override fun onPause() {
        super.onPause()
        // Disable the transition animation
        overridePendingTransition(0, 0)
        // Finishing on every pause keeps the screen from staying in the background; reaching it
        // again needs another tap on the widget.
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Focus goes to the title field each time the screen starts, so typing can begin right
        // away.
        binding?.titleInput?.requestFocusFromTouch()
    }
}
