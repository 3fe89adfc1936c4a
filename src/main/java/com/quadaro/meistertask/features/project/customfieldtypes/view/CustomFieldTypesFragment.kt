package com.quadaro.meistertask.features.project.customfieldtypes.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesNavigator
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * A screen of the custom field types activity: it binds its view model to its layout; the
 * navigator set by CustomFieldTypesViewModel moves between the screens.
 */
abstract class CustomFieldTypesFragment : Fragment() {

    private var currentNavigator: CustomFieldTypesNavigator? = null

    protected val navigator: CustomFieldTypesNavigator?
        get() = currentNavigator

    private var viewModel: BaseViewModel<*>? = null

    fun setNavigator(navigator: CustomFieldTypesNavigator?) {
        currentNavigator = navigator
    }

    /**
     * The project id, or the custom field type id for the edit screen.
     */
    protected val modelId: Long
        get() = arguments?.getLong(KEY_ID, -1L) ?: -1L

    protected abstract val layoutId: Int

    protected abstract fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = createViewModel(savedInstanceState)
        viewModel = model
        lifecycle.addObserver(model)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        binding.setVariable(BR.viewModel, model)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel?.onSaveInstanceState(outState)
    }

    companion object {
        const val KEY_ID = "id"
    }
}
