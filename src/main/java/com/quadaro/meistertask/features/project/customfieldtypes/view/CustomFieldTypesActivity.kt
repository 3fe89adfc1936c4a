package com.quadaro.meistertask.features.project.customfieldtypes.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.CustomFieldTypesBinding
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel
import com.quadaro.meistertask.view.base.SharedBaseViewActivity
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * The custom field types of a project: the list first, then adding or editing one type.
 */
class CustomFieldTypesActivity : SharedBaseViewActivity() {

    private lateinit var viewModel: CustomFieldTypesViewModel

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*> {
        viewModel = CustomFieldTypesViewModel(this, savedInstanceState, intent.getLongExtra(KEY_PROJECT_ID, -1L))
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding the view model shows its fragment in the container and sets up the toolbar.
        val binding = DataBindingUtil.setContentView<CustomFieldTypesBinding>(this, R.layout.activity_custom_field_types)
        binding.setViewModel(viewModel)
    }

    companion object {
        private const val KEY_PROJECT_ID = "projectId"

        @JvmStatic
        fun start(context: Context, projectId: Long) {
            context.startActivity(Intent(context, CustomFieldTypesActivity::class.java).putExtra(KEY_PROJECT_ID, projectId))
        }
    }
}
