/*
 * Base fragment for the automation screens: a subclass supplies the layout id and a view model,
 * and onCreateView inflates the layout, binds the model as its viewModel variable and registers it
 * as a lifecycle observer. The navigator reaches the model only when createViewModel runs, so
 * setNavigator has to be called before the view is created.
 */
package com.quadaro.meistertask.features.project.automations.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsNavigator
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel

/**
 * A screen of the automations activity: it binds its view model to its layout and passes clicks
 * on to the navigator set by AutomationsViewModel.
 */
abstract class AutomationFragment : Fragment() {

    private var currentNavigator: AutomationsNavigator? = null

    protected val navigator: AutomationsNavigator?
        get() = currentNavigator

    private var viewModel: BaseViewModel<*>? = null

    fun setNavigator(navigator: AutomationsNavigator?) {
        currentNavigator = navigator
    }

    /**
     * -1 when the fragment has no arguments or no section id among them.
     */
    protected val sectionId: Long
        get() = arguments?.getLong(KEY_SECTION_ID, -1L) ?: -1L

    protected abstract val layoutId: Int

    protected abstract fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = createViewModel(savedInstanceState)
        // The view can be created again for the same fragment; the previous model is detached and
        // destroyed so only one model observes this lifecycle.
        viewModel?.let { lifecycle.removeObserver(it); it.onDestroy() }
        viewModel = model
        lifecycle.addObserver(model)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        binding.setVariable(BR.viewModel, model)
        // With the view's lifecycle owner, LiveData used in the layout stops updating once the
        // view is destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null before any view was created, so nothing is saved then; what the model saves comes
        // back as the bundle passed to createViewModel.
        viewModel?.onSaveInstanceState(outState)
    }

    companion object {
        const val KEY_SECTION_ID = "sectionId"
    }
}
