/*
 * Shows the plan settings screen bound to a PlanViewModel. The view model is obtained in onCreate,
 * which runs before onCreateView binds it. In onActivityCreated the fragment sets the action bar
 * title. It also replaces the view model's no-op click action with one that presents the pro
 * subscription offer, so upgrade and learn-more taps do nothing before that step.
 */
package com.quadaro.meistertask.features.settings.g

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.SettingsBinding
import com.quadaro.meistertask.subscription.SubscriptionManager

class PlanFragment : Fragment() {

    private var viewModel: PlanViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SettingsBinding>(inflater, R.layout.fragment_settings_plan, container, false)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity as AppCompatActivity?
        if (activity != null) {
            val actionBar = activity.supportActionBar
            actionBar?.title = activity.getString(R.string.planTitle)
        }
        // The lambda calls requireActivity only when invoked, so it relies on the fragment still
        // being attached at click time.
        viewModel?.onClickAction = {
            SubscriptionManager.presentPro(requireActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PlanViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
